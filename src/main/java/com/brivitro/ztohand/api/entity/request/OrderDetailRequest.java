package com.brivitro.ztohand.api.entity.request;

/**
 * 订单详情
 */
public class OrderDetailRequest {
    private String orderCode;
    private String type;

    public String getOrderCode() {
        return orderCode;
    }

    public String getType() {
        return type;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
