package com.brivitro.ztohand.api.entity.response;

/**
 * 绑定的隐私号
 */
public class GetSafePhoneResponse {
    private String xphone;

    public String getXphone() {
        return xphone;
    }

    public void setXphone(String xphone) {
        this.xphone = xphone;
    }
}
