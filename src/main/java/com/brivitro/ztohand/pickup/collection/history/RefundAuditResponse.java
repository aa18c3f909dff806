package com.brivitro.ztohand.pickup.collection.history;

/**
 * 退款审核结果
 */
public class RefundAuditResponse {
    private String billCode;
    private String auditStatus;

    public String getBillCode() {
        return billCode;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
