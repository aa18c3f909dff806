package com.brivitro.ztohand.delivery.sign.api.entity;

import java.io.Serializable;

/**
 * 同一收件人的一票快件（QUERY_SAME_REC）：单号、最新状态；scanCode 为扫到的那一票
 */
public class SignSameExpressEntity implements Serializable {
    private String billCode;
    private String status;
    private boolean scanCode;

    public String getBillCode() {
        return this.billCode;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean isScanCode() {
        return this.scanCode;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setScanCode(final boolean scanCode) {
        this.scanCode = scanCode;
    }
}
