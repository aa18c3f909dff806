package com.brivitro.ztohand.data.bean;

/**
 * 批量签收存库的一条：单号、签收类型、签收人和签收时的经纬度
 */
public class DBSignBean {

    private String waybill;
    private String signType;
    private String signName;
    private String longitude;
    private String latitude;

    public DBSignBean(String waybill, String signType, String signName, String longitude, String latitude) {
        this.waybill = waybill;
        this.signType = signType;
        this.signName = signName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getWaybill() {
        return waybill;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignName() {
        return signName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
