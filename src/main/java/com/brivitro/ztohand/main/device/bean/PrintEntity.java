package com.brivitro.ztohand.main.device.bean;

import java.io.Serializable;

/**
 * 一台 Wi-Fi 云打印机的注册信息：设备编号、名称（标签）、在线状态（1 在线）、类型（1 为标签机）、
 * 绑定的工号与网点、所连的 Wi-Fi
 */
public class PrintEntity implements Serializable {

    private String ePrintDeviceId;
    private String ePrintDeviceTag;
    private int ePrintStatus;
    private int ePrintType;
    private String empCode;
    private String storeCode;
    private String wifiName;

    public String getePrintDeviceId() {
        return ePrintDeviceId;
    }

    public void setePrintDeviceId(String ePrintDeviceId) {
        this.ePrintDeviceId = ePrintDeviceId;
    }

    public String getePrintDeviceTag() {
        return ePrintDeviceTag;
    }

    public void setePrintDeviceTag(String ePrintDeviceTag) {
        this.ePrintDeviceTag = ePrintDeviceTag;
    }

    public int getePrintStatus() {
        return ePrintStatus;
    }

    public void setePrintStatus(int ePrintStatus) {
        this.ePrintStatus = ePrintStatus;
    }

    public int getePrintType() {
        return ePrintType;
    }

    public void setePrintType(int ePrintType) {
        this.ePrintType = ePrintType;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
