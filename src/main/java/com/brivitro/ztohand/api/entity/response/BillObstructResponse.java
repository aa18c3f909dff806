package com.brivitro.ztohand.api.entity.response;

/**
 * 运单是否受阻（禁揽）
 */
public class BillObstructResponse {
    private String billCode;
    private boolean obstructed;
    private String forbidReason;

    public String getBillCode() {
        return billCode;
    }

    public boolean isObstructed() {
        return obstructed;
    }

    public String getForbidReason() {
        return forbidReason;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setObstructed(boolean obstructed) {
        this.obstructed = obstructed;
    }

    public void setForbidReason(String forbidReason) {
        this.forbidReason = forbidReason;
    }
}
