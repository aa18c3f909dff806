package com.brivitro.ztohand.api.entity.response;

import java.util.List;

/**
 * WALLET_BALANCE_AND_DISP：钱包余额、累计收入与支出（元），绑定的收款账户
 */
public class PurseBalanceResponse {
    private String balanceMoney;
    private String storeInMoney;
    private String storeOutMoney;
    private List<Accounts> accounts;

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public String getStoreInMoney() {
        return storeInMoney;
    }

    public String getStoreOutMoney() {
        return storeOutMoney;
    }

    public List<Accounts> getAccounts() {
        return accounts;
    }
}
