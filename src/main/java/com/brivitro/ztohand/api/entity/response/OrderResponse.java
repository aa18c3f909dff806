package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单操作结果
 */
@Getter
@Setter
public class OrderResponse {

    private boolean status;
    private String message;
}
