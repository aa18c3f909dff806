/*
 * Response entry pairing a bill code with a receiver mobile. Both default to empty strings, so a
 * missing value reads as "" rather than null unless a setter passes null.
 */
package com.brivitro.ztohand.realname.model.data;


/**
 * description : 查询收件人信息手机号 返回对象
 */
public class RspRealNameReceiverPhone {

    private String billCode = "";
    private String recMobile = "";

    public String getBillCode() {
        return billCode;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }
}
