package com.brivitro.ztohand.api.entity.request;

/**
 * QUERY_INTERNATIONAL_EXPRESS_PRICE 的请求；没有调用方设置字段
 */
public class QueryInternationalExpressPriceRequest {
}
