package com.brivitro.ztohand.api.entity.response;

/**
 * 寄件客户类型：是否月结、会员等级等
 */
public class QueryGustTypeResponse {
    /**
     * 客户类型
     */
    private String customerType;
    /**
     * 月结客户编码
     */
    private String customerCode;
    private boolean monthlySettlement;

    /**
     * 客户类型
     */
    public String getCustomerType() {
        return customerType;
    }

    /**
     * 月结客户编码
     */
    public String getCustomerCode() {
        return customerCode;
    }

    public boolean isMonthlySettlement() {
        return monthlySettlement;
    }

    /**
     * 客户类型
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * 月结客户编码
     */
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setMonthlySettlement(boolean monthlySettlement) {
        this.monthlySettlement = monthlySettlement;
    }
}
