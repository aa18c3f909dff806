package com.brivitro.ztohand.api.entity.response;

/**
 * 解绑的隐私号
 */
public class UnBindSafePhoneResultResponse {
    private String xphone;

    public String getXphone() {
        return xphone;
    }

    public void setXphone(String xphone) {
        this.xphone = xphone;
    }
}
