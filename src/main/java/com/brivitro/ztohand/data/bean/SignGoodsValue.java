package com.brivitro.ztohand.data.bean;

import java.io.Serializable;

/**
 * 一票的物品估价：估价金额与签名图，或物品照片
 */
public class SignGoodsValue implements Serializable {

    private String billCode;
    private String signImg;
    private String goods_value;
    private String photoPath;

    /**
     * @param signImg    签名图（Base64）
     * @param goodsValue 估价金额
     */
    public SignGoodsValue(String billCode, String signImg, String goodsValue) {
        this.billCode = billCode;
        this.signImg = signImg;
        this.goods_value = goodsValue;
    }

    public SignGoodsValue(String billCode, String photoPath) {
        this.billCode = billCode;
        this.photoPath = photoPath;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getSignImg() {
        return signImg;
    }

    public String getGoods_value() {
        return goods_value;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
