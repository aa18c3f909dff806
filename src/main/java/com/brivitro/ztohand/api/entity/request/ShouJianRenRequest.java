package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 待处理列表 L2：某寄件人名下的订单
 */
@Getter
@Setter
public class ShouJianRenRequest {

    private String sendId;
    private String sendName;
    private String sendMobile;
    private String sendAddress;
    private String partnerId;
    private String freeSign;
    private int groupFlag;
    private boolean billNull;
    private boolean booking;
}
