/*
 * Serializable result of a real-name check: a status flag, a reason text and a bill code. status
 * is a primitive boolean, so isStatus returns false when nothing has set it. reason and billCode
 * stay null until set.
 */
package com.brivitro.ztohand.realname.model.data;


import java.io.Serializable;

/**
 * description : 校验寄件人证件号是否可以实名登记
 */
public class RspCountryRealName implements Serializable{

    private boolean status;
    private String reason;
    private String billCode;

    public String getBillCode() {
        return billCode;
    }

    public String getReason() {
        return reason;
    }

    public boolean isStatus() {
        return status;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
