package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;

/**
 * 话题中的一条消息：发出的短信或客户的回复
 */
public class SMSReplyEntity extends BaseEntity {
    private String id;
    private String mobile;
    private String billCode;
    private String content;
    private String time;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
