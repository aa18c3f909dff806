package com.brivitro.ztohand.api.entity.request;

/**
 * 新增或更新寄件客户（月结客户的寄件地址）
 */
public class CreateOrupdateGustRequest {

    private String name;
    private String phone;
    private String proCode;
    private String profullname;
    private String cityCode;
    private String cityfullname;
    private String countyCode;
    private String countyfullname;
    private String customerAddress;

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
}
