package com.brivitro.ztohand.smssend.api.entity.request;

/**
 * 收件人参数（发送失败时服务端也以此返回）
 */
public class Receivers {
    private String code;
    private String billCode;
    private String mobile;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
