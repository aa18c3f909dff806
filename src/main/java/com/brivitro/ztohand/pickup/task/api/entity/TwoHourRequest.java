package com.brivitro.ztohand.pickup.task.api.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 两小时订单列表
 */
@Getter
@Setter
public class TwoHourRequest {

    private String openId;
    private int pageNo;
    private int pageSize;
}
