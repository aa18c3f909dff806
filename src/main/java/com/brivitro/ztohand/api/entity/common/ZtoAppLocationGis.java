package com.brivitro.ztohand.api.entity.common;

import java.io.Serializable;

/**
 * 录单时的设备位置（GIS）
 */
public class ZtoAppLocationGis implements Serializable {
    private static final long serialVersionUID = 1L;
    private String latitude;
    private String longitude;
    private String deviceID;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
