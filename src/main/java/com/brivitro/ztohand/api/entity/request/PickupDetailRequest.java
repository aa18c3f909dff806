package com.brivitro.ztohand.api.entity.request;

/**
 * 揽件记录详情（按运单号）
 */
public class PickupDetailRequest {
    private String billCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
