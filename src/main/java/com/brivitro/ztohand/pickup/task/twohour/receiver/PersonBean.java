/*
 * Serializable holder for one receiver's name, phone, bound safe number and address, with the
 * region split into province, city and county. The presenter reads it from a Bundle under
 * "EXTRA_DATA" and hands it back through returnResult. Every field starts as null and the setters
 * store values as given.
 */
package com.brivitro.ztohand.pickup.task.twohour.receiver;

import java.io.Serializable;

public class PersonBean implements Serializable {
    private String name;
    private String phone;
    /**
     * An empty or null value means no safe number is bound; the presenter clears it to null after
     * a successful unbind.
     */
    private String safePhone;
    private String province;
    private String city;
    private String county;
    private String address;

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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Prints every field, including both phone numbers; null fields appear as the text "null".
        return "PersonBean{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", safePhone='" + safePhone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
