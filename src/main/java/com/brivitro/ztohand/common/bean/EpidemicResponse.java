package com.brivitro.ztohand.common.bean;

/**
 * 疫况接口的回应：data 为 JSON 文本，再解析成 EpidemicData
 */
public class EpidemicResponse {
    private String data;

    public String getData() {
        return data;
    }
}
