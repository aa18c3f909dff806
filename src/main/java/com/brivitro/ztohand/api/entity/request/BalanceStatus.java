package com.brivitro.ztohand.api.entity.request;

import java.io.Serializable;

/**
 * The courier's deposit (pre-deposit) account as DEPOSIT_ACCOUNT_FIND answers: its status (1 means collecting is not allowed) and balance.
 */
public class BalanceStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /** account status; 1: collecting not allowed */
    private int status;
    /** balance (yuan) */
    private double balanceAmount;
    /** frozen amount; empty when none */
    private String frozenAmount;
    /** least balance collecting needs */
    private int pickupMinBalanceLimit;
    /** balance under which the courier is warned */
    private double pickupMinBalanceRemind;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public int getPickupMinBalanceLimit() {
        return pickupMinBalanceLimit;
    }

    public void setPickupMinBalanceLimit(int pickupMinBalanceLimit) {
        this.pickupMinBalanceLimit = pickupMinBalanceLimit;
    }

    public double getPickupMinBalanceRemind() {
        return pickupMinBalanceRemind;
    }

    public void setPickupMinBalanceRemind(double pickupMinBalanceRemind) {
        this.pickupMinBalanceRemind = pickupMinBalanceRemind;
    }
}
