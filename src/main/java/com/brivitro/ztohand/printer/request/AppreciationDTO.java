package com.brivitro.ztohand.printer.request;

import java.io.Serializable;

/**
 * 云打印的一项增值服务：类型（1 到付、2 代收、3 退件、5 易新鲜、6 尊享、10 回单、16 隐私单、18 保价、22 当日达、23）、金额（分）、回单号
 */
public class AppreciationDTO implements Serializable {

    private int type;
    private int amount;
    private String backBillCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBackBillCode() {
        return backBillCode;
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }
}
