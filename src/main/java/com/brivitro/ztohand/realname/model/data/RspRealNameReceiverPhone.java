package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * description : 查询收件人信息手机号 返回对象
 */
public class RspRealNameReceiverPhone {

    /**
     * One bill code with its receiver mobile. Both default to empty strings, so an unset value
     * reads as "" rather than null.
     */
    private String billCode = "";
    private String recMobile = "";

    public String getBillCode() {
        return (String) x.l(83886504, this);
    }

    public String getRecMobile() {
        return (String) x.l(83886505, this);
    }

    public void setBillCode(String billCode) {
        x.v(83886506, this, billCode);
    }

    public void setRecMobile(String recMobile) {
        x.v(83886507, this, recMobile);
    }
}
