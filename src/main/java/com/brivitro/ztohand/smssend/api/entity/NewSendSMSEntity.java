package com.brivitro.ztohand.smssend.api.entity;

/**
 * 新版短信收件人：带取件码日期前缀、是否支持语音短信
 */
public class NewSendSMSEntity extends SendSMSEntity {
    private String date;
    private boolean supportVoMessage;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSupportVoMessage() {
        return supportVoMessage;
    }

    public void setSupportVoMessage(boolean supportVoMessage) {
        this.supportVoMessage = supportVoMessage;
    }
}
