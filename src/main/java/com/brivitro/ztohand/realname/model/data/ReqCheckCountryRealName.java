/*
 * Request carrying one ID type and ID number to check. Both default to empty strings and neither
 * is validated here.
 */
package com.brivitro.ztohand.realname.model.data;


/**
 * description : 校验寄件人证件号是否可以实名登记
 */
public class ReqCheckCountryRealName {

    private String numberOfId = "";
    private String typeOfId = "";

    public String getNumberOfId() {
        return numberOfId;
    }

    public String getTypeOfId() {
        return typeOfId;
    }

    public void setNumberOfId(String numberOfId) {
        this.numberOfId = numberOfId;
    }

    public void setTypeOfId(String typeOfId) {
        this.typeOfId = typeOfId;
    }
}
