package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 按单号查询的请求
 */
public class BillCodeEntity {
    private String billCode;

    public String getBillCode() {
        return this.billCode;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }
}
