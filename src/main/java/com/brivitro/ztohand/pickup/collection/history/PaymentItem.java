package com.brivitro.ztohand.pickup.collection.history;

/**
 * 运费支付状态查询结果
 */
public class PaymentItem {
    private String payStatus;
    private String payTime;
    private String payAmount;
    private String payDeadline;

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayDeadline() {
        return payDeadline;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayDeadline(String payDeadline) {
        this.payDeadline = payDeadline;
    }
}
