/*
 * Holds one missed-call customer lookup result in five string fields. Each getter passes its field
 * through StringUtil.handleEmptySting before returning it, while getOrderCodeOrBillCode and
 * toString read the raw fields.
 */
package com.brivitro.ztohand.api.entity.response;

import android.text.TextUtils;

import com.brivitro.base.utils.StringUtil;

public class MissedCallQueryResponse {

    /**
     * 未接来电客户查询
     */
    private String address;
    private String billCode;
    private String customerName;
    private String mobile;
    private String orderCode;

    public String getAddress() {
        return StringUtil.handleEmptySting(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBillCode() {
        return StringUtil.handleEmptySting(billCode);
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getCustomerName() {
        return StringUtil.handleEmptySting(customerName);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return StringUtil.handleEmptySting(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderCode() {
        return  StringUtil.handleEmptySting(orderCode);
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Prefers billCode and falls back to orderCode when billCode is null or "". It reads the raw
     * fields rather than the getters, so the result skips handleEmptySting and is null when both
     * fields are null.
     */
    public String getOrderCodeOrBillCode() {
        return TextUtils.isEmpty(billCode) ? orderCode : billCode;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset field appears as "null".
        return "MissedCallQueryResponse{" +
                "address='" + address + '\'' +
                ", billCode='" + billCode + '\'' +
                ", customerName='" + customerName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", orderCode='" + orderCode + '\'' +
                '}';
    }
}
