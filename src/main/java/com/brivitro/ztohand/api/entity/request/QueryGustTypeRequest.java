package com.brivitro.ztohand.api.entity.request;

/**
 * 查询寄件客户类型
 */
public class QueryGustTypeRequest {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
