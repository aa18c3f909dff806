package com.brivitro.iamaccount.login.model;

/**
 * 发送短信验证码的请求体
 */
public class SendSmsRequest {
    public String mobile;
    public String nation_code;
    public String scene;

    public SendSmsRequest(String mobile, String nationCode, String scene) {
        this.mobile = mobile;
        this.nation_code = nationCode;
        this.scene = scene;
    }
}
