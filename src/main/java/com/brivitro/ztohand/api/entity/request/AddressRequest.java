package com.brivitro.ztohand.api.entity.request;

/**
 * QUERY_AREA 的请求；没有调用方设置字段
 */
public class AddressRequest {
}
