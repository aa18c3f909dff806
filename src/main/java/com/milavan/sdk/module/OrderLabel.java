package com.milavan.sdk.module;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Where a delivery order was left: the kind of place (type, e.g. a station or locker name), the
 * station's service code (104, 112 ...), its address, and when it arrived and was picked up (epoch
 * milliseconds, 0 if not yet).
 */
public class OrderLabel {
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "station_service_code")
    private int stationServiceCode;
    @JSONField(name = "station_address")
    private String stationAddress;
    @JSONField(name = "arrive_time")
    private long arriveTime;
    @JSONField(name = "pickup_time")
    private long pickupTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStationServiceCode() {
        return stationServiceCode;
    }

    public void setStationServiceCode(int stationServiceCode) {
        this.stationServiceCode = stationServiceCode;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    public long getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(long pickupTime) {
        this.pickupTime = pickupTime;
    }
}
