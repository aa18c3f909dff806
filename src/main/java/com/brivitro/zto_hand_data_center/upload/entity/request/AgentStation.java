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

    /**
     * Station code plus company code identify a station (the agent list checks the station the
     * scan page hands in, which comes back through an Intent as another object).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AgentStation)) {
            return false;
        }
        AgentStation other = (AgentStation) o;
        return java.util.Objects.equals(stationCode, other.stationCode) && java.util.Objects.equals(comCode, other.comCode);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(stationCode, comCode);
    }
}
