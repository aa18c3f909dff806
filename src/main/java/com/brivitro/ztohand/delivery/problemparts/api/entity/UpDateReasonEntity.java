package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 修改自己登记的问题件原因
 */
public class UpDateReasonEntity {
    private String billCode;
    private String problemCode;
    private String problemReason;

    public String getBillCode() {
        return this.billCode;
    }

    public String getProblemCode() {
        return this.problemCode;
    }

    public String getProblemReason() {
        return this.problemReason;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setProblemCode(final String problemCode) {
        this.problemCode = problemCode;
    }

    public void setProblemReason(final String problemReason) {
        this.problemReason = problemReason;
    }
}
