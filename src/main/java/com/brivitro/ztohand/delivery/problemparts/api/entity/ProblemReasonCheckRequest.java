package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 登记前检查一票能否登记问题件
 */
public class ProblemReasonCheckRequest {
    private String billCode;
    private String empCode;
    private String siteId;
    private String problemCode;

    public String getBillCode() {
        return this.billCode;
    }

    public String getEmpCode() {
        return this.empCode;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getProblemCode() {
        return this.problemCode;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setEmpCode(final String empCode) {
        this.empCode = empCode;
    }

    public void setSiteId(final String siteId) {
        this.siteId = siteId;
    }

    public void setProblemCode(final String problemCode) {
        this.problemCode = problemCode;
    }
}
