package com.brivitro.ztohand.api.entity.response;

/**
 * 钱包绑定的收款账户：户名与账号
 */
public class Accounts {
    private String bankUserName;
    private String bankUserAccount;

    public String getBankUserName() {
        return bankUserName;
    }

    public String getBankUserAccount() {
        return bankUserAccount;
    }
}
