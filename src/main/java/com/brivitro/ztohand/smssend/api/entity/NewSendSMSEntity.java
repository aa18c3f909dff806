package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.utils.Util;

/**
 * 新版短信收件人：带取件码日期前缀、是否支持语音短信（号码完整的手机号才能打语音；脱敏号码只能按单号发短信）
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

    @Override
    public void setPhone(String phone) {
        super.setPhone(phone);
        setSupportVoMessage(Util.isPhone(phone));
    }

    public boolean isSupportVoMessage() {
        return supportVoMessage;
    }

    public void setSupportVoMessage(boolean supportVoMessage) {
        this.supportVoMessage = supportVoMessage;
    }
}
