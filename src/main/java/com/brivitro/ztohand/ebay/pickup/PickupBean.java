package com.brivitro.ztohand.ebay.pickup;

/**
 * eBay 揽件：一票单号与扫描时间
 */
public class PickupBean {
    private final String billCode;
    private final long scanTime;

    public PickupBean(String billCode, long scanTime) {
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
