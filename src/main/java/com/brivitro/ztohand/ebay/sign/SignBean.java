package com.brivitro.ztohand.ebay.sign;

/**
 * eBay 交接（签收）：一票单号与扫描时间
 */
public class SignBean {
    private final String billCode;
    private final long scanTime;

    public SignBean(String billCode, long scanTime) {
        this.billCode = billCode;
        this.scanTime = scanTime;
    }

    public String getBillCode() {
        return billCode;
    }

    public long getScanTime() {
        return scanTime;
    }
}
