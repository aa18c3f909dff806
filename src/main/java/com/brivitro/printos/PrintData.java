package com.brivitro.printos;

/**
 * 一单打印的数据：运单号与打出的张数
 */
public class PrintData {

    private final String billCode;
    private final int count;

    public PrintData(String billCode, int count) {
        this.billCode = billCode;
        this.count = count;
    }

    public String getBillCode() {
        return billCode;
    }

    public int getCount() {
        return count;
    }
}
