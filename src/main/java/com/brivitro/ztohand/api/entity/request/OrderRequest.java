package com.brivitro.ztohand.api.entity.request;

/**
 * 订单操作（接单、拒单等）
 */
public class OrderRequest {
    private String orderCode;
    private String operateType;
    private String reason;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getReason() {
        return reason;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
