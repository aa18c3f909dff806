package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 自提点（收件方式为自提时）
 */
public class ReceivePlaceDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String hallCode;
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String distance;
    private boolean checked;

    public String getCode() {
        return code;
    }

    public String getHallCode() {
        return hallCode;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHallCode(String hallCode) {
        this.hallCode = hallCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
