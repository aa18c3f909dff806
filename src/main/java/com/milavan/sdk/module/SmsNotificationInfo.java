package com.milavan.sdk.module;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One SMS notification of a send record: the order's mail number and receiver, and whether the
 * message failed (with the reason).
 */
public class SmsNotificationInfo {
    @JSONField(name = "sms_notification_id")
    private long smsNotificationId;
    @JSONField(name = "mail_no")
    private String mailNo;
    @JSONField(name = "receiver_name")
    private String receiverName;
    @JSONField(name = "receiver_address")
    private String receiverAddress;
    @JSONField(name = "receiver_phone")
    private String receiverPhone;
    @JSONField(name = "failed")
    private boolean failed;
    @JSONField(name = "failed_desc")
    private String failedDesc;

    public long getSmsNotificationId() {
        return smsNotificationId;
    }

    public void setSmsNotificationId(long smsNotificationId) {
        this.smsNotificationId = smsNotificationId;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getFailedDesc() {
        return failedDesc;
    }

    public void setFailedDesc(String failedDesc) {
        this.failedDesc = failedDesc;
    }
}
