package com.brivitro.account.common;

/**
 * H5 pages the login screen opens.
 */
public class AccountUrls {
    /**
     * 登录不上？
     */
    public static final String LOGIN_HELP_URL = "https://h5.example/account/loginHelp";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD_URL = "https://h5.example/account/forgetPassword";
    /**
     * 注册账号；登录页会在末尾拼上已输入的账号
     */
    public static final String REGISTER_URL = "https://h5.example/account/register?account=";
}
