package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 快递员虚拟账户（收款）状态
 */
public class VirtualAccountStatusResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private int accountStatus;
    /**
     * 未开户
     */
    public static final int NO_ACCOUNT_OPENED = 0;
    /**
     * 签约中
     */
    public static final int SIGNING = 1;
    /**
     * 签约成功
     */
    public static final int SIGNING_SUCCESSFUL = 2;

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }
}
