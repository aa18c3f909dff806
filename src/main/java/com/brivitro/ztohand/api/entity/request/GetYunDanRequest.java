package com.brivitro.ztohand.api.entity.request;

/**
 * 取运单号：订单的寄收件人信息
 */
public class GetYunDanRequest {
    private String sendName;
    private String sendProvince;
    private String sendCity;
    private String sendDistrict;
    private String sendAddress;
    private String sendMobile;
    private String recName;
    private String recProvince;
    private String recCity;
    private String recDistrict;
    private String recAddress;
    private String recMobile;

    public String getSendName() {
        return sendName;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendDistrict() {
        return sendDistrict;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecProvince() {
        return recProvince;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecDistrict() {
        return recDistrict;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendDistrict(String sendDistrict) {
        this.sendDistrict = sendDistrict;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecProvince(String recProvince) {
        this.recProvince = recProvince;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecDistrict(String recDistrict) {
        this.recDistrict = recDistrict;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }
}
