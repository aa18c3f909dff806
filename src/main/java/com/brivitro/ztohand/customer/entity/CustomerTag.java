package com.brivitro.ztohand.customer.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户标签：客户信息和以逗号分隔的标签
 */
public class CustomerTag implements Serializable {

    private String id;
    private String name;
    private String phone;
    private String city;
    private String street;
    private String remark;
    private String tag;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getTagList() {
        List<String> tags = new ArrayList<>();
        if (tag == null) {
            return tags;
        }
        for (String one : tag.split(",")) {
            if (one.trim().length() > 0) {
                tags.add(one.trim());
            }
        }
        return tags;
    }

}
