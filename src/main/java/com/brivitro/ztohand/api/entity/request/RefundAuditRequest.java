package com.brivitro.ztohand.api.entity.request;

/**
 * 退款审核
 */
public class RefundAuditRequest {
    private String billCode;
    private String orderCode;
    private String partnerId;

    public RefundAuditRequest(String billCode, String orderCode, String partnerId) {
        this.billCode = billCode;
        this.orderCode = orderCode;
        this.partnerId = partnerId;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
