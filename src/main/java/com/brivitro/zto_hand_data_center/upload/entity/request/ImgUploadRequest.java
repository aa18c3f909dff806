package com.brivitro.zto_hand_data_center.upload.entity.request;

import java.io.Serializable;

/**
 * 扫描图片上传：单号和图片（Base64）
 */
public class ImgUploadRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String img;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
