package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单详情
 */
@Getter
@Setter
public class OrderDetailRequest {

    private String orderCode;
    private String type;
}
