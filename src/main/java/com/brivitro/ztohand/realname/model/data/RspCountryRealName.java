package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

import java.io.Serializable;

/**
 * description : 校验寄件人证件号是否可以实名登记
 */
public class RspCountryRealName implements Serializable{

    /**
     * status is a primitive, so it reads false when never set. reason and billCode read null until
     * set.
     */
    private boolean status;
    private String reason;
    private String billCode;

    public String getBillCode() {
        return (String) x.l(83886498, this);
    }

    public String getReason() {
        return (String) x.l(83886499, this);
    }

    public boolean isStatus() {
        return x.z(83886500, this);
    }

    public void setBillCode(String billCode) {
        x.v(83886501, this, billCode);
    }

    public void setReason(String reason) {
        x.v(83886502, this, reason);
    }

    public void setStatus(boolean status) {
        x.v(83886503, this, status);
    }
}
