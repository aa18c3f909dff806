package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 自提点地址：联系方式、地址、自提时间，是否默认；flag 为保存时的操作（新增或修改）
 */
@Getter
@Setter
public class SelfDeliveryAddressBean implements Serializable {
    private long id;
    private String contract;
    private String address;
    private String pickupTime;
    private boolean defaultAddress;
    private int flag;
}
