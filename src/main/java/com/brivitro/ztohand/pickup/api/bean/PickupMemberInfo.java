/*
 * Plain holder for one person's name, mobile, province, city, district, address and
 * securityNumber. The same type is used for both sender and receiver in OrderFormV1. Every field
 * is null until set, and no setter checks or changes its input.
 */
package com.brivitro.ztohand.pickup.api.bean;

/**
 * 揽件收发件人信息
 *
 */
public class PickupMemberInfo {

    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String securityNumber;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSecurityNumber() {
        return securityNumber;
    }

    public void setSecurityNumber(String securityNumber) {
        this.securityNumber = securityNumber;
    }

    @Override
    public String toString() {
        // The text prefix is PickupSenderInfo for every instance, so a receiver logged through
        // OrderFormV1.toString shows that prefix too.
        return "PickupSenderInfo{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", securityNumber='" + securityNumber + '\'' +
                '}';
    }
}
