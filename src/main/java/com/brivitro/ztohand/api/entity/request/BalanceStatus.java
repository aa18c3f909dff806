package com.brivitro.ztohand.api.entity.request;

/**
 * 预存款账户状态（1 为正常）
 */
public class BalanceStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
