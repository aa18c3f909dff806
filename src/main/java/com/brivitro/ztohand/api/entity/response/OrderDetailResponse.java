package com.brivitro.ztohand.api.entity.response;

/**
 * 订单详情（ORDER_DETAIL）的应答，推送打开订单时交给订单详情页（Intent 里的 "data"）
 */
public class OrderDetailResponse extends OrderDetailBean {
    private static final long serialVersionUID = 1L;
}
