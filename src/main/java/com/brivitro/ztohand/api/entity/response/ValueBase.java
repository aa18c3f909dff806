package com.brivitro.ztohand.api.entity.response;

/**
 * BATCH_ORDER_WARN 返回的一条运单预警（增值服务）；调用方只转交，不读字段
 */
public class ValueBase {
}
