package com.brivitro.ztohand.realname.model.data;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.security.inner.enhance.x;

/**
 * Holds address text, a structured address and a receiving phone. All three start null, and the
 * class is not Serializable, so it cannot be written with Java serialization.
 */
public class RealNameBCDataBean {
    private String address;
    private SelectAdrResult AdrResult;
    private String shouPhone;

    public String getAddress() {
        return (String) x.l(83886391, this);
    }

    public SelectAdrResult getAdrResult() {
        return (SelectAdrResult) x.l(83886392, this);
    }

    public String getShouPhone() {
        return (String) x.l(83886393, this);
    }

    public void setAddress(String address) {
        x.v(83886394, this, address);
    }

    public void setAdrResult(SelectAdrResult adrResult) {
        x.v(83886395, this, adrResult);
    }

    public void setShouPhone(String shouPhone) {
        x.v(83886396, this, shouPhone);
    }
}
