package com.brivitro.ztohand.delivery.task.api.data;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import lombok.Getter;
import lombok.Setter;

/**
 * 一票拦截件：单号、是否勾选、取到的退回面单打印信息
 */
@Getter
@Setter
public class InterceptListResponse {
    private String billCode;
    private boolean check;
    private OrderInfoBean orderInfoBean;
}
