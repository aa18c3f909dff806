package com.brivitro.ztohand.api.entity.request;

/**
 * 热修复补丁查询：员工、网点、省、市（灰度用）
 */
public class HotFixRequest {
    private String emCode;
    private String sitCode;
    private String provinceCode;
    private String cityCode;

    public String getEmCode() {
        return emCode;
    }

    public void setEmCode(String emCode) {
        this.emCode = emCode;
    }

    public String getSitCode() {
        return sitCode;
    }

    public void setSitCode(String sitCode) {
        this.sitCode = sitCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
