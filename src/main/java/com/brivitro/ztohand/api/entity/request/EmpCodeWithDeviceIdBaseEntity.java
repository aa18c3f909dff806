package com.brivitro.ztohand.api.entity.request;

/**
 * 员工编号加设备号的请求
 */
public class EmpCodeWithDeviceIdBaseEntity extends EmpCodeBaseEntity {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
