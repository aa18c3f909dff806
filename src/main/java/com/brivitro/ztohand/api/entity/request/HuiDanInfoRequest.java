package com.brivitro.ztohand.api.entity.request;

/**
 * 回单（原单）信息查询
 */
public class HuiDanInfoRequest {
    private String billCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
