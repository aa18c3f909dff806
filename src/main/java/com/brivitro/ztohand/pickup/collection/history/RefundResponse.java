package com.brivitro.ztohand.pickup.collection.history;

/**
 * 在线退款结果
 */
public class RefundResponse {
    private String billCode;
    private String refundStatus;

    public String getBillCode() {
        return billCode;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
}
