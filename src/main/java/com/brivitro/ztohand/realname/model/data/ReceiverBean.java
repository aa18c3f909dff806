/*
 * Serializable receiver record holding a name, a mobile number and address data in two forms: a
 * general address and recAddress, plus recProv, recCity and recCounty parts. All seven fields
 * start null. Nothing keeps the combined and split address forms consistent, so callers must set
 * each field separately.
 */
package com.brivitro.ztohand.realname.model.data;


import java.io.Serializable;

public class ReceiverBean implements Serializable{

    private String address;
    private String mobile;
    private String name;
    private String recAddress;
    private String recCity;
    private String recCounty;
    private String recProv;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecCounty() {
        return recCounty;
    }

    public String getRecProv() {
        return recProv;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public void setRecCounty(String recCounty) {
        this.recCounty = recCounty;
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }
}
