package com.brivitro.ztohand.api.entity.request;

/**
 * 速递易（快递柜）订单取消开箱码
 */
public class SuYiDiOrderRequest {
    private String orderCode;
    private String billCode;

    public String getOrderCode() {
        return orderCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
