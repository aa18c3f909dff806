package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 问题件登记检查结果：checkStatus 为 true 时可登记，否则 message 为不能登记的原因
 */
public class ProblemReasonCheckResult {
    private String billCode;
    private String problemCode;
    private boolean checkStatus;
    private String message;

    public boolean getCheckStatus() {
        return checkStatus;
    }

    public String getBillCode() {
        return this.billCode;
    }

    public String getProblemCode() {
        return this.problemCode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setProblemCode(final String problemCode) {
        this.problemCode = problemCode;
    }

    public void setCheckStatus(final boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
