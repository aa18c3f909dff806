package com.brivitro.ztohand.data.bean;

import java.io.Serializable;

/**
 * 运单的产品（收件扫描时查询）：单号、产品编码与名称
 */
public class BillProductBean implements Serializable {

    private String billCode;
    private String productCode;
    private String productName;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
