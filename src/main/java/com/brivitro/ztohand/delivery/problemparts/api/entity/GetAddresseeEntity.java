package com.brivitro.ztohand.delivery.problemparts.api.entity;

/**
 * 运单的收件人
 */
public class GetAddresseeEntity {
    private String billCode;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String recProv;
    private String recCity;
    private String recCounty;

    /**
     * 收件人姓名（客户标注页的读法）
     */
    public String getName() {
        return receiverName;
    }

    public String getMobile() {
        return receiverMobile;
    }

    public String getAddress() {
        return receiverAddress;
    }

    public String getBillCode() {
        return this.billCode;
    }

    public String getReceiverName() {
        return this.receiverName;
    }

    public String getReceiverMobile() {
        return this.receiverMobile;
    }

    public String getReceiverAddress() {
        return this.receiverAddress;
    }

    public String getRecProv() {
        return this.recProv;
    }

    public String getRecCity() {
        return this.recCity;
    }

    public String getRecCounty() {
        return this.recCounty;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setReceiverName(final String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverMobile(final String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverAddress(final String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setRecProv(final String recProv) {
        this.recProv = recProv;
    }

    public void setRecCity(final String recCity) {
        this.recCity = recCity;
    }

    public void setRecCounty(final String recCounty) {
        this.recCounty = recCounty;
    }
}
