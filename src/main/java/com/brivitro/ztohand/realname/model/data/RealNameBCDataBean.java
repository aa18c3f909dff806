/*
 * Pairs a free-text address and a structured SelectAdrResult from the address-picker library with
 * one phone number. All three fields start null and are plain read/write properties with no
 * checks.
 */
package com.brivitro.ztohand.realname.model.data;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

public class RealNameBCDataBean {
    private String address;
    private SelectAdrResult AdrResult;
    private String shouPhone;

    public String getAddress() {
        return address;
    }

    public SelectAdrResult getAdrResult() {
        return AdrResult;
    }

    public String getShouPhone() {
        return shouPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdrResult(SelectAdrResult adrResult) {
        this.AdrResult = adrResult;
    }

    public void setShouPhone(String shouPhone) {
        this.shouPhone = shouPhone;
    }
}
