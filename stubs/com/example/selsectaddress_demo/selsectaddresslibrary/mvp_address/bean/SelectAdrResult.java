package com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean;

import java.io.Serializable;

/**
 * Stand-in for the address picker library's result: the picked province, city and district, each
 * with its id and code.
 */
public class SelectAdrResult implements Serializable {
    private String province;
    private String city;
    private String area;
    private long provinceId;
    private long cityId;
    private long areaId;
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
