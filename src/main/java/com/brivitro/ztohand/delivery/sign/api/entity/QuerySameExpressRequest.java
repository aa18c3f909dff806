package com.brivitro.ztohand.delivery.sign.api.entity;

/**
 * 按扫到的单号查同一收件人的其它快件
 */
public class QuerySameExpressRequest {
    private final String billCode;

    public QuerySameExpressRequest(String billCode) {
        this.billCode = billCode;
    }

    public String getBillCode() {
        return this.billCode;
    }
}
