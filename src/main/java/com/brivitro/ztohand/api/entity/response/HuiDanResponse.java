package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 回单（原单）的寄收件信息
 */
public class HuiDanResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sendName;
    private String sendMobile;
    private String sendProv;
    private String sendCity;
    private String sendCounty;
    private String sendAddress;
    private String recName;
    private String recMobile;
    private String recProv;
    private String recCity;
    private String recCounty;
    private String recAddress;

    public String getSendName() {
        return sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendProv() {
        return sendProv;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendCounty() {
        return sendCounty;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getRecProv() {
        return recProv;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecCounty() {
        return recCounty;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecCounty(String recCounty) {
        this.recCounty = recCounty;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }
}
