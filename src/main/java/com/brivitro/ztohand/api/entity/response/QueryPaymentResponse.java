package com.brivitro.ztohand.api.entity.response;

/**
 * 运费支付状态
 */
public class QueryPaymentResponse {
    private String billCode;
    private String payStatus;
    private String payAmount;
    private String payTime;

    public String getBillCode() {
        return billCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
