package com.brivitro.ztohand.api.entity.response;

/**
 * 录单结果
 */
public class LudanResponse {
    private String billCode;
    private String orderCode;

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
