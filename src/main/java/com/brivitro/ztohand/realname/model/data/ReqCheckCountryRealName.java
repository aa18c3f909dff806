package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

/**
 * description : 校验寄件人证件号是否可以实名登记
 */
public class ReqCheckCountryRealName {

    /**
     * Both fields default to empty strings, so an unset request carries empty values rather than
     * nulls.
     */
    private String numberOfId = "";
    private String typeOfId = "";

    public String getNumberOfId() {
        return (String) x.l(83886466, this);
    }

    public String getTypeOfId() {
        return (String) x.l(83886467, this);
    }

    public void setNumberOfId(String numberOfId) {
        x.v(83886468, this, numberOfId);
    }

    public void setTypeOfId(String typeOfId) {
        x.v(83886469, this, typeOfId);
    }
}
