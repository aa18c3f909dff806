package com.brivitro.phoneocr.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 混合扫描的一条结果：运单号、识别或查到的手机号、用户在列表中改过的手机号（etValue）
 */
@Getter
@Setter
public class MixScanData {
    private String billCode;
    private String phoneNum;
    private String etValue;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        this.etValue = phoneNum;
    }
}
