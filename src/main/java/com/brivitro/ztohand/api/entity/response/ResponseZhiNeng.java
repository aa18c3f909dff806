package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 智能识别结果：姓名、电话、地址
 */
public class ResponseZhiNeng implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String phone;
    private ResZhiNeng address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public ResZhiNeng getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(ResZhiNeng address) {
        this.address = address;
    }

    /** 识别出了省、市、区或详细地址中的任一项 */
    public boolean addressIsNotEmpty() {
        return address != null && !(isEmpty(address.getProvince()) && isEmpty(address.getCity())
                && isEmpty(address.getDistrict()) && isEmpty(address.getAddress()));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
