package com.brivitro.ztohand.api.entity.request;

/**
 * 绑定隐私号
 */
public class GetSafePhoneRequest {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
