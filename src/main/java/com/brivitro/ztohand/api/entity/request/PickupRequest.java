package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单列表查询
 */
@Getter
@Setter
public class PickupRequest {

    private int pageNo;
    private int pageSize;
    private String status;
}
