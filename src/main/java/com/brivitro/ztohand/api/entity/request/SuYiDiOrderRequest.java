package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 速递易（快递柜）订单取消开箱码
 */
@Getter
@Setter
public class SuYiDiOrderRequest {

    private String orderCode;
    private String billCode;
}
