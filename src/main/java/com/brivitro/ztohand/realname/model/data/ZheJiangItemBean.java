/*
 * Serializable data holder for one waybill item: a bill code, the receiver's name, region and
 * mobile, and goods details. It also holds a flag for whether the item came from an order. Fields
 * start empty or false and are set through plain setters, except the goods name, whose setter
 * returns the instance for chaining.
 */
package com.brivitro.ztohand.realname.model.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or renaming a field changes it, and previously serialized forms then fail to
 * deserialize.
 */
public class ZheJiangItemBean implements Serializable {
    private String billCode = "";
    private String receiverName = "";
    private String receiverProv = "";
    private String receiverCity = "";
    private String receiverCounty = "";
    private String receiverAddress = "";
    private String receiverMobile = "";

    /**
     * goodsPhoto and goodsPhotoPath are separate strings; nothing here keeps one in step with the
     * other.
     */
    private String goodsPhoto = "";
    private String goodsPhotoPath = "";
    /**
     * Defaults to false, so an item counts as not coming from an order unless setFromOrder(true)
     * is called.
     */
    private boolean fromOrder = false;
    private String goodsName = "";

    public String getBillCode() {
        return billCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public String getGoodsPhotoPath() {
        return goodsPhotoPath;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverProv() {
        return receiverProv;
    }

    public boolean isFromOrder() {
        return fromOrder;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setFromOrder(boolean fromOrder) {
        this.fromOrder = fromOrder;
    }

    /**
     * Returns this, so it can start a chain such as new ZheJiangItemBean().setGoodsName(n). The
     * other setters return void and cannot be chained.
     */
    public ZheJiangItemBean setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    public void setGoodsPhotoPath(String goodsPhotoPath) {
        this.goodsPhotoPath = goodsPhotoPath;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverProv(String receiverProv) {
        this.receiverProv = receiverProv;
    }
}
