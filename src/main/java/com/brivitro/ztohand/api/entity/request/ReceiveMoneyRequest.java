package com.brivitro.ztohand.api.entity.request;

/**
 * 收款银行卡：开户行与所在地区
 */
public class ReceiveMoneyRequest {
    private String bankName;
    private String bankArea;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankArea() {
        return bankArea;
    }

    public void setBankArea(String bankArea) {
        this.bankArea = bankArea;
    }
}
