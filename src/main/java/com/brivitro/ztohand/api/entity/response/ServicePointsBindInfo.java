package com.brivitro.ztohand.api.entity.response;

/**
 * 员工绑定的服务点（没有绑定时接口返回空）
 */
public class ServicePointsBindInfo {
    private String servicePointCode;
    private String servicePointName;

    public String getServicePointCode() {
        return servicePointCode;
    }

    public void setServicePointCode(String servicePointCode) {
        this.servicePointCode = servicePointCode;
    }

    public String getServicePointName() {
        return servicePointName;
    }

    public void setServicePointName(String servicePointName) {
        this.servicePointName = servicePointName;
    }
}
