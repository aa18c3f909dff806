package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 短信内容敏感词筛选的请求体
 */
public class SMSFilterRequest {
    private String content;

    public SMSFilterRequest(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
