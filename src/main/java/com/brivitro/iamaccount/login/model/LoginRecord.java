package com.brivitro.iamaccount.login.model;

/**
 * 上次登录：方式（LoginMode 的名字）、手机号及区号
 */
public class LoginRecord {
    public String loginMode;
    public String mobileCountryCode;
    public String mobile;

    public LoginRecord(String loginMode, String mobileCountryCode, String mobile) {
        this.loginMode = loginMode;
        this.mobileCountryCode = mobileCountryCode;
        this.mobile = mobile;
    }
}
