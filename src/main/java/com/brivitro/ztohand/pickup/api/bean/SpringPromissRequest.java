package com.brivitro.ztohand.pickup.api.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 春节承诺时效查询
 */
@Getter
@Setter
public class SpringPromissRequest {

    private String senderProvince;
    private String senderCity;
    private String senderDistrict;
    private String receiverProvince;
    private String receiverCity;
    private String receiverDistrict;
}
