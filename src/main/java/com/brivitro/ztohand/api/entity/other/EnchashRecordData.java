package com.brivitro.ztohand.api.entity.other;

/**
 * 钱包收支记录一条：交易类型（10~12 为收款）与交易号
 */
public class EnchashRecordData {
    private String transType;
    private String transCode;
    private String transMoney;
    private String transTime;

    public String getTransType() {
        return transType;
    }

    public String getTransCode() {
        return transCode;
    }

    public String getTransMoney() {
        return transMoney;
    }

    public String getTransTime() {
        return transTime;
    }
}
