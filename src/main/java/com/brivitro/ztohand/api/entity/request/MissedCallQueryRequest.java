package com.brivitro.ztohand.api.entity.request;

import java.util.List;

/**
 * MISSED_CALL_ORDER_DETAIL：未接来电号码、设备类型、员工编号
 */
public class MissedCallQueryRequest {
    private List<String> mobileList;
    private String device;
    private String empCode;

    public List<String> getMobileList() {
        return mobileList;
    }

    public void setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }
}
