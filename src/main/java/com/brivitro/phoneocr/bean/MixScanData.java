package com.brivitro.phoneocr.bean;

/**
 * 混合扫描的一条结果：运单号、识别或查到的手机号、用户在列表中改过的手机号（etValue）
 */
public class MixScanData {
    private String billCode;
    private String phoneNum;
    private String etValue;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        this.etValue = phoneNum;
    }

    public String getBillCode() {
        return this.billCode;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public String getEtValue() {
        return this.etValue;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setEtValue(final String etValue) {
        this.etValue = etValue;
    }
}
