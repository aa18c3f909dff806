package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 取运单号：订单的寄收件人信息
 */
@Getter
@Setter
public class GetYunDanRequest {

    private String sendName;
    private String sendProvince;
    private String sendCity;
    private String sendDistrict;
    private String sendAddress;
    private String sendMobile;
    private String recName;
    private String recProvince;
    private String recCity;
    private String recDistrict;
    private String recAddress;
    private String recMobile;
}
