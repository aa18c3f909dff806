package com.brivitro.ztohand.api.entity.request;

/**
 * 星联同城判断
 */
public class StarlinkSameCityRequest {
    private String billCode;
    private String sendProvince;
    private String sendCity;
    private String recProvince;
    private String recCity;

    public String getBillCode() {
        return billCode;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getRecProvince() {
        return recProvince;
    }

    public String getRecCity() {
        return recCity;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setRecProvince(String recProvince) {
        this.recProvince = recProvince;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }
}
