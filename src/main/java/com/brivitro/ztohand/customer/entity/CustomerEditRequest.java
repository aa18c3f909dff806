package com.brivitro.ztohand.customer.entity;

import java.io.Serializable;

/**
 * 客户（寄件人/收件人）编辑内容：姓名、电话、省市区和详细地址
 */
public class CustomerEditRequest implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String safePhone;
    private String proCode;
    private String profullname;
    private String cityCode;
    private String cityfullname;
    private String countyCode;
    private String countyfullname;
    private String customerAddress;
    private String usertype;
    /** 保存常用联系人：insert 新增，update 修改 */
    private String typeOfThing;

    public String getTypeOfThing() {
        return typeOfThing;
    }

    public void setTypeOfThing(String typeOfThing) {
        this.typeOfThing = typeOfThing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSafePhone() {
        return safePhone;
    }

    public void setSafePhone(String safePhone) {
        this.safePhone = safePhone;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProfullname() {
        return profullname;
    }

    public void setProfullname(String profullname) {
        this.profullname = profullname;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityfullname() {
        return cityfullname;
    }

    public void setCityfullname(String cityfullname) {
        this.cityfullname = cityfullname;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyfullname() {
        return countyfullname;
    }

    public void setCountyfullname(String countyfullname) {
        this.countyfullname = countyfullname;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * 有隐私号时用隐私号
     */
    public String getPhoneOrSafePhone() {
        return safePhone == null || safePhone.length() == 0 ? phone : safePhone;
    }

    /**
     * 省、市、区都已选择
     */
    public boolean isProCityCountyFull() {
        return notEmpty(profullname) && notEmpty(cityfullname) && notEmpty(countyfullname);
    }

    private static boolean notEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }

    @Override
    public String toString() {
        return (name == null ? "" : name) + " " + (phone == null ? "" : phone) + " "
                + (profullname == null ? "" : profullname) + (cityfullname == null ? "" : cityfullname)
                + (countyfullname == null ? "" : countyfullname) + (customerAddress == null ? "" : customerAddress);
    }

}
