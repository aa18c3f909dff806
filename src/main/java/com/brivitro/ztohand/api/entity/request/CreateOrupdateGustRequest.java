package com.brivitro.ztohand.api.entity.request;

/**
 * 新增或更新寄件客户
 */
public class CreateOrupdateGustRequest {
    private String name;
    private String phone;
    private String customerAddress;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }
}
