package com.brivitro.ztohand.ebay.api;

/**
 * eBay 扫描上传的一票结果
 */
public class EBayResponse {
    private String billCode;
    private boolean success;
    private String msg;

    public String getBillCode() {
        return billCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
