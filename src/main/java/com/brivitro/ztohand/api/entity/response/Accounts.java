package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 钱包绑定的收款账户：户名与账号，账户类型与名称（提现时原样带上）
 */
public class Accounts implements Serializable {
    private String bankUserName;
    private String bankUserAccount;
    private String bankType;
    private String bankName;

    public String getBankUserName() {
        return bankUserName;
    }

    public String getBankUserAccount() {
        return bankUserAccount;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankName() {
        return bankName;
    }
}
