package com.brivitro.ztohand.api.entity.request;

/**
 * 解绑隐私号
 */
public class CancelSafePhoneRequest {
    private String xphone;

    public String getXphone() {
        return xphone;
    }

    public void setXphone(String xphone) {
        this.xphone = xphone;
    }
}
