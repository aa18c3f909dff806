package com.brivitro.ztohand.printer.request;

import java.io.Serializable;

/**
 * 云打印的打印人（业务员）
 */
public class CustomerInfo implements Serializable {

    private String customerCode;
    private String customerName;
    private String customerPhone;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
