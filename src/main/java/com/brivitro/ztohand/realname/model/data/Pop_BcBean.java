/*
 * Holds sender details: a free-text address, a structured SelectAdrResult from the address-picker
 * library, and the sender's name, phone and sex. All fields start null and are plain read/write
 * properties with no validation or derived state.
 */
package com.brivitro.ztohand.realname.model.data;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

public class Pop_BcBean {

    private String address;
    /**
     * Stored by reference, so later changes to the passed SelectAdrResult object show through
     * getAdrResult.
     */
    private SelectAdrResult AdrResult;
    private String sendName;
    private String sendPhone;
    private String sendSex;

    public String getAddress() {
        return address;
    }

    public SelectAdrResult getAdrResult() {
        return AdrResult;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendSex() {
        return sendSex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdrResult(SelectAdrResult adrResult) {
        this.AdrResult = adrResult;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public void setSendSex(String sendSex) {
        this.sendSex = sendSex;
    }
}
