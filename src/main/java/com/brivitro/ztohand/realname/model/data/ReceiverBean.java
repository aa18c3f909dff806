package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

import java.io.Serializable;

/**
 * Receiver details; every field starts null. address and recAddress are separate fields, as are
 * recProv, recCity and recCounty. Setting one never fills another.
 */
public class ReceiverBean implements Serializable{

    private String address;
    private String mobile;
    private String name;
    private String recAddress;
    private String recCity;
    private String recCounty;
    private String recProv;

    public String getAddress() {
        return (String) x.l(83886452, this);
    }

    public String getMobile() {
        return (String) x.l(83886453, this);
    }

    public String getName() {
        return (String) x.l(83886454, this);
    }

    public String getRecAddress() {
        return (String) x.l(83886455, this);
    }

    public String getRecCity() {
        return (String) x.l(83886456, this);
    }

    public String getRecCounty() {
        return (String) x.l(83886457, this);
    }

    public String getRecProv() {
        return (String) x.l(83886458, this);
    }

    public void setAddress(String address) {
        x.v(83886459, this, address);
    }

    public void setMobile(String mobile) {
        x.v(83886460, this, mobile);
    }

    public void setName(String name) {
        x.v(83886461, this, name);
    }

    public void setRecAddress(String recAddress) {
        x.v(83886462, this, recAddress);
    }

    public void setRecCity(String recCity) {
        x.v(83886463, this, recCity);
    }

    public void setRecCounty(String recCounty) {
        x.v(83886464, this, recCounty);
    }

    public void setRecProv(String recProv) {
        x.v(83886465, this, recProv);
    }
}
