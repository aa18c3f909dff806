package com.brivitro.ztohand.realname.model.data;

import com.security.inner.enhance.x;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives one from the class shape. Adding or
 * changing fields or methods changes it, and copies written from the old shape then fail to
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

    private String goodsPhoto = "";
    private String goodsPhotoPath = "";
    /**
     * Primitive, so it can never be null and reads false until set.
     */
    private boolean fromOrder = false;
    private String goodsName = "";

    public String getBillCode() {
        return (String) x.l(83886567, this);
    }

    public String getGoodsName() {
        return (String) x.l(83886568, this);
    }

    public String getGoodsPhoto() {
        return (String) x.l(83886569, this);
    }

    public String getGoodsPhotoPath() {
        return (String) x.l(83886570, this);
    }

    public String getReceiverAddress() {
        return (String) x.l(83886571, this);
    }

    public String getReceiverCity() {
        return (String) x.l(83886572, this);
    }

    public String getReceiverCounty() {
        return (String) x.l(83886573, this);
    }

    public String getReceiverMobile() {
        return (String) x.l(83886574, this);
    }

    public String getReceiverName() {
        return (String) x.l(83886575, this);
    }

    public String getReceiverProv() {
        return (String) x.l(83886576, this);
    }

    public boolean isFromOrder() {
        return x.z(83886577, this);
    }

    public void setBillCode(String billCode) {
        x.v(83886578, this, billCode);
    }

    public void setFromOrder(boolean fromOrder) {
        x.v(83886579, this, fromOrder);
    }

    /**
     * Unlike the other setters this one is declared to return a ZheJiangItemBean, so callers may
     * chain on it. Changing it to void breaks such calls.
     */
    public ZheJiangItemBean setGoodsName(String goodsName) {
        return (ZheJiangItemBean) x.l(83886580, this, goodsName);
    }

    public void setGoodsPhoto(String goodsPhoto) {
        x.v(83886581, this, goodsPhoto);
    }

    public void setGoodsPhotoPath(String goodsPhotoPath) {
        x.v(83886582, this, goodsPhotoPath);
    }

    public void setReceiverAddress(String receiverAddress) {
        x.v(83886583, this, receiverAddress);
    }

    public void setReceiverCity(String receiverCity) {
        x.v(83886584, this, receiverCity);
    }

    public void setReceiverCounty(String receiverCounty) {
        x.v(83886585, this, receiverCounty);
    }

    public void setReceiverMobile(String receiverMobile) {
        x.v(83886586, this, receiverMobile);
    }

    public void setReceiverName(String receiverName) {
        x.v(83886587, this, receiverName);
    }

    public void setReceiverProv(String receiverProv) {
        x.v(83886588, this, receiverProv);
    }
}
