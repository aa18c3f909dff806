package com.brivitro.ztohand.api.entity.request;

/**
 * 订单申诉
 */
public class SubmitAbnormalRequest {
    private String orderCode;
    private String reasonCode;
    private String remark;

    public String getOrderCode() {
        return orderCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
