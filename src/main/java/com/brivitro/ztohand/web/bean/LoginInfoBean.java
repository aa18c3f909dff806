package com.brivitro.ztohand.web.bean;

/**
 * 交给 H5 的登录用户基本信息
 */
public class LoginInfoBean {

    private String token;
    private String empCode;
    private String version;
    private String openId;
    private String wayUrl;
    private String env;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWayUrl() {
        return wayUrl;
    }

    public void setWayUrl(String wayUrl) {
        this.wayUrl = wayUrl;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }
}
