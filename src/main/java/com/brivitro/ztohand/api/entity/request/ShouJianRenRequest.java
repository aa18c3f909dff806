package com.brivitro.ztohand.api.entity.request;

/**
 * 待处理列表 L2：某寄件人名下的订单
 */
public class ShouJianRenRequest {
    private String sendId;
    private String sendName;
    private String sendMobile;
    private String sendAddress;
    private String partnerId;
    private String freeSign;
    private int groupFlag;
    private boolean billNull;
    private boolean booking;

    public String getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getFreeSign() {
        return freeSign;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public boolean isBillNull() {
        return billNull;
    }

    public boolean isBooking() {
        return booking;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setFreeSign(String freeSign) {
        this.freeSign = freeSign;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public void setBillNull(boolean billNull) {
        this.billNull = billNull;
    }

    public void setBooking(boolean booking) {
        this.booking = booking;
    }

    /** days back the task list covers (the task screen's date range) */
    private int dateRange;

    public int getDateRange() {
        return dateRange;
    }

    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }
}
