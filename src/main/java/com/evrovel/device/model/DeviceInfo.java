package com.evrovel.device.model;

/**
 * A device as the registration server records it ("appinput"); the field names are the server's.
 */
public class DeviceInfo {
    private int DStatusEnum;
    private String Attr1;
    private String SNCode;
    private String DType;
    private String UseCompany;
    private String BuyCompany;

    public void setDStatusEnum(int dStatusEnum) {
        DStatusEnum = dStatusEnum;
    }

    public void setAttr1(String attr1) {
        Attr1 = attr1;
    }

    public void setSNCode(String snCode) {
        SNCode = snCode;
    }

    public void setDType(String dType) {
        DType = dType;
    }

    public void setUseCompany(String useCompany) {
        UseCompany = useCompany;
    }

    public void setBuyCompany(String buyCompany) {
        BuyCompany = buyCompany;
    }
}
