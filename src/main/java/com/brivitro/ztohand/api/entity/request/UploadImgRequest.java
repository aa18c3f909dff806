package com.brivitro.ztohand.api.entity.request;

/**
 * UPLOADIMG：单号与照片（Base64）
 */
public class UploadImgRequest {
    private String img;
    private String billCode;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
