package com.brivitro.ztohand.api.entity.response;

/**
 * 订单详情（ORDER_DETAIL 的应答，按订单号查询时）
 */
public class OrderDetail extends OrderDetailBean {
}
