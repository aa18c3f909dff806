/*
 * One entry of the batch list in BindBillCodeWithCountryRealName: a bill code, a receiver phone
 * and a goods name. Each defaults to an empty string, so an entry holds null only if a setter
 * passes one.
 */
package com.brivitro.ztohand.realname.model.data;


/**
 * description : 实名登记接口向后台传递批量单号的接口
 */
public class RealReceiveInfoBean {

    private String billCode = "";
    private String receivePhone = "";
    private String goodsName = "";

    public String getBillCode() {
        return billCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }
}
