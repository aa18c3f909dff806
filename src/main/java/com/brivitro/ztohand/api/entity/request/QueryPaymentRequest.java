package com.brivitro.ztohand.api.entity.request;

/**
 * 查询运费支付状态
 */
public class QueryPaymentRequest {
    private String billCode;
    private String orderType;
    private String payStatus;
    private String orderPaymentType;

    public QueryPaymentRequest(String billCode, String orderType, String payStatus, String orderPaymentType) {
        this.billCode = billCode;
        this.orderType = orderType;
        this.payStatus = payStatus;
        this.orderPaymentType = orderPaymentType;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getOrderPaymentType() {
        return orderPaymentType;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        this.orderPaymentType = orderPaymentType;
    }
}
