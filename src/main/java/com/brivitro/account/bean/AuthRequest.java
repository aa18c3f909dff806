package com.brivitro.account.bean;

/**
 * 授权登录请求：目标系统编码和当前用户的 token
 */
public class AuthRequest {
    private String systemCode;
    private String token;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
