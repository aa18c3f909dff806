package com.brivitro.framework.voip.lingdu;

/**
 * applyCallSilk 的结果：本次通话的令牌与流水号、登录呼叫服务器的账号、要拨打的线路号码、剩余通话分钟数
 */
public class LingduCallResult {
    private String token;
    private String sn;
    private String account;
    private String callNumber;
    private int balance;

    public String getToken() {
        return token;
    }

    public String getSn() {
        return sn;
    }

    public String getAccount() {
        return account;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public int getBalance() {
        return balance;
    }
}
