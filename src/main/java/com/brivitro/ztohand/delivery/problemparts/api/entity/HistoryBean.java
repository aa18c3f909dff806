package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 运单的最新状态（BILLS_STATUS）：单号、状态文字与提示标签
 */
public class HistoryBean {
    private String billCode;
    private String status;
    private TagInfo tagInfo;

    public String getBillCode() {
        return this.billCode;
    }

    public String getStatus() {
        return this.status;
    }

    public TagInfo getTagInfo() {
        return this.tagInfo;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTagInfo(final TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }
}
