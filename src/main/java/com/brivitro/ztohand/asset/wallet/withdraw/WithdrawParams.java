package com.brivitro.ztohand.asset.wallet.withdraw;

import com.brivitro.ztohand.api.entity.response.Accounts;

/**
 * 提现方式：提现到的账号（未绑定时为 null）
 */
public class WithdrawParams {
    private Accounts account;

    public WithdrawParams(Accounts account) {
        this.account = account;
    }

    public Accounts getAccount() {
        return account;
    }
}
