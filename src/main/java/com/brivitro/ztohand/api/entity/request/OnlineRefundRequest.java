package com.brivitro.ztohand.api.entity.request;

/**
 * 在线退款
 */
public class OnlineRefundRequest {
    private String billCode;
    private String orderCode;

    public OnlineRefundRequest(String billCode, String orderCode) {
        this.billCode = billCode;
        this.orderCode = orderCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
