package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.net.BaseEntity;

/**
 * 短信发送记录
 */
public class SendLogsEntity extends BaseEntity {
    private String id;
    private String mobile;
    private String billCode;
    private String time;
    private String content;
    private String gatawayStatus;
    private String failureReason;
    private int endPointCode;
    private boolean select;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGatawayStatus() {
        return gatawayStatus;
    }

    public void setGatawayStatus(String gatawayStatus) {
        this.gatawayStatus = gatawayStatus;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public int getEndPointCode() {
        return endPointCode;
    }

    public void setEndPointCode(int endPointCode) {
        this.endPointCode = endPointCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
