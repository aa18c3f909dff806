package com.brivitro.ztohand.customer.entity;

import java.io.Serializable;

/**
 * 客户列表中的一个客户
 */
public class CustomerInfo implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String profullname;
    private String cityfullname;
    private String countyfullname;
    private String customerAddress;
    private String usertype;
    private boolean select;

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

    public String getProfullname() {
        return profullname;
    }

    public void setProfullname(String profullname) {
        this.profullname = profullname;
    }

    public String getCityfullname() {
        return cityfullname;
    }

    public void setCityfullname(String cityfullname) {
        this.cityfullname = cityfullname;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
