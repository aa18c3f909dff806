package com.brivitro.ztohand.api.entity.response;

/**
 * 银行卡识别结果：图片地址
 */
public class OcrResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
