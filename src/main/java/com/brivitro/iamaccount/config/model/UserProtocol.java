package com.brivitro.iamaccount.config.model;

/**
 * 登录页展示的用户协议
 */
public class UserProtocol {
    public String title;
    public String url;
}
