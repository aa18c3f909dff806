package com.brivitro.ztohand.api.entity.response;

/**
 * 运单是否受阻（禁揽）
 */
public class BillObstructResponse {
    /** 受阻类型：区域限制揽收 */
    public static final int OBSTRUCTED_TYPE_AREA = 1;
    /** 受阻类型：禁止揽收 */
    public static final int OBSTRUCTED_TYPE_BAN = 2;

    private String billCode;
    /** 给快递员看的提示 */
    private String alertMessage;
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

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }
}
