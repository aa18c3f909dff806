package com.brivitro.ztohand.pickup.collection.history;

import lombok.Getter;
import lombok.Setter;

/**
 * 预付款账户余额
 */
@Getter
@Setter
public class PreDepositBalance {

    private double balanceAmount;
    private String frozenAmount;
    private int pickupMinBalanceLimit;
    /** 余额不高于此值时提醒充值 */
    private double pickupMinBalanceRemind;
}
