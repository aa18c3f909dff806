package com.brivitro.ztohand.api.entity.response;

/**
 * FETCH_PRINT_DATA 的一单打印数据；没有调用方读取字段
 */
public class SmallBusinessResponse {
}
