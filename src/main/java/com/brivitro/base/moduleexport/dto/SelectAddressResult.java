/*
 * Carries a picked address at three levels (province, city and area) plus a street, with each
 * level stored as a name, a code string and a numeric ID. It implements Serializable, so it can be
 * written with Java serialization. The name and code fields start as empty strings, the IDs start
 * at 0 and street starts as null, so a fresh instance returns empty text for the level fields but
 * null for the street. Each field has its own getter and setter with no checks, and nothing keeps
 * a level's name, code and ID consistent with one another.
 */
package com.brivitro.base.moduleexport.dto;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class SelectAddressResult implements Serializable {

    /**
     * 省、市、区级
     */
    private String province = "", provinceCode = "";
    /**
     * Defaults to 0, which cannot be told apart from an ID set to 0 on purpose; the same holds for
     * cityId and areaId.
     */
    private long provinceId;
    private String city = "", cityCode = "";
    private long cityId;
    private String area = "", areaCode = "";
    private long areaId;
    /**
     * Unlike the other text fields, this one has no initial value, so it is null until setStreet
     * is called.
     */
    private String street;

    public SelectAddressResult() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public String getStreet() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return street;
    }

    /**
     * Accepts null; toString then prints street='null'.
     */
    public void setStreet(String street) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.street = street;
    }

    public String getProvinceCode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.areaCode = areaCode;
    }

    public String getProvince() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return province;
    }

    /**
     * Passing null replaces the empty-string default, so getProvince can return null after this
     * call even though a fresh instance returns an empty string; the other name and code setters
     * behave the same way.
     */
    public void setProvince(String province) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.province = province;
    }

    public long getProvinceId() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return provinceId;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public void setProvinceId(long provinceId) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.provinceId = provinceId;
    }

    public String getCity() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return city;
    }

    public void setCity(String city) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.city = city;
    }

    public long getCityId() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cityId;
    }

    public void setCityId(long cityId) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.cityId = cityId;
    }

    public String getArea() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return area;
    }

    public void setArea(String area) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.area = area;
    }

    public long getAreaId() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return areaId;
    }

    public void setAreaId(long areaId) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.areaId = areaId;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Quotes every string field but not the three IDs, so a fresh instance prints province='',
        // provinceCode='', provinceId=0 and so on, ending with street='null'.
        return "SelectAddressResult{" + "province='" + province + '\'' + ", provinceCode='" + provinceCode + '\'' + ", provinceId=" + provinceId + ", city='" + city + '\'' + ", cityCode='" + cityCode + '\'' + ", cityId=" + cityId + ", area='" + area + '\'' + ", areaCode='" + areaCode + '\'' + ", areaId=" + areaId + ", street='" + street + '\'' + '}';
    }
}
