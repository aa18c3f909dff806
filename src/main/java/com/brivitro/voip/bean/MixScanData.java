package com.brivitro.voip.bean;

/**
 * 混扫（单号 + 手机号识别）的结果
 */
public class MixScanData {
    private String billCode;
    private String phoneNum;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
