package com.brivitro.iamaccount.login.model;

/**
 * 一次登录的凭据，在请求验证码和输入验证码两个页面之间传递
 */
public class LoginToken {

    public enum Type {
        MOBILE, PASSWORD
    }

    public final Type type;
    public final String account;
    public final String countryCode;
    public final String mobile;
    public final String password;
    public final LoginInfo loginInfo;
    /**
     * 第三方授权登录时的 IDP access token
     */
    public String idpAccessToken;

    public LoginToken(Type type, String account, String countryCode, String mobile, String password, LoginInfo loginInfo) {
        this.type = type;
        this.account = account;
        this.countryCode = countryCode;
        this.mobile = mobile;
        this.password = password;
        this.loginInfo = loginInfo;
    }
}
