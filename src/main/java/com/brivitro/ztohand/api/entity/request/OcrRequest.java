package com.brivitro.ztohand.api.entity.request;

/**
 * 银行卡识别：照片（Base64）
 */
public class OcrRequest {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
