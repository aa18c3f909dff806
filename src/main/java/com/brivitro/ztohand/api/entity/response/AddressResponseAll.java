package com.brivitro.ztohand.api.entity.response;

/**
 * QUERY_AREA 的地址区域；没有调用方读取字段
 */
public class AddressResponseAll {
}
