package com.brivitro.zto_hand_data_center.upload.entity.request;

import java.io.Serializable;

/**
 * 代理点（驿站）
 */
public class AgentStation implements Serializable {
    private static final long serialVersionUID = 1L;

    private String stationId;
    private String stationCode;
    private String stationName;
    private String comCode;
    private String address;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
