package com.brivitro.ztohand.pickup.collection.history;

/**
 * 预付款账户余额
 */
public class PreDepositBalance {
    private double balanceAmount;
    private String frozenAmount;
    private int pickupMinBalanceLimit;
    /**
     * 余额不高于此值时提醒充值
     */
    private double pickupMinBalanceRemind;

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public int getPickupMinBalanceLimit() {
        return pickupMinBalanceLimit;
    }

    /**
     * 余额不高于此值时提醒充值
     */
    public double getPickupMinBalanceRemind() {
        return pickupMinBalanceRemind;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setPickupMinBalanceLimit(int pickupMinBalanceLimit) {
        this.pickupMinBalanceLimit = pickupMinBalanceLimit;
    }

    /**
     * 余额不高于此值时提醒充值
     */
    public void setPickupMinBalanceRemind(double pickupMinBalanceRemind) {
        this.pickupMinBalanceRemind = pickupMinBalanceRemind;
    }
}
