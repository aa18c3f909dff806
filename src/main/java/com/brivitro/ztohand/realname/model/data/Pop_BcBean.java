package com.brivitro.ztohand.realname.model.data;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.security.inner.enhance.x;

/**
 * Holds the sender's name, phone and sex, and the address both as text and as a SelectAdrResult.
 * No field has an initializer, so every getter returns null until its setter runs. It is not
 * Serializable, unlike RealNameBean.
 */
public class Pop_BcBean {

    private String address;
    private SelectAdrResult AdrResult;
    private String sendName;
    private String sendPhone;
    private String sendSex;

    public String getAddress() {
        return (String) x.l(83886381, this);
    }

    public SelectAdrResult getAdrResult() {
        return (SelectAdrResult) x.l(83886382, this);
    }

    public String getSendName() {
        return (String) x.l(83886383, this);
    }

    public String getSendPhone() {
        return (String) x.l(83886384, this);
    }

    public String getSendSex() {
        return (String) x.l(83886385, this);
    }

    public void setAddress(String address) {
        x.v(83886386, this, address);
    }

    public void setAdrResult(SelectAdrResult adrResult) {
        x.v(83886387, this, adrResult);
    }

    public void setSendName(String sendName) {
        x.v(83886388, this, sendName);
    }

    public void setSendPhone(String sendPhone) {
        x.v(83886389, this, sendPhone);
    }

    public void setSendSex(String sendSex) {
        x.v(83886390, this, sendSex);
    }
}
