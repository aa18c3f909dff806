package com.brivitro.ztohand.api.entity.response;

/**
 * QUERY_EMP_ANNUAL_BILL_STATUS：年度账单生成状态；没有调用方读取字段
 */
public class ReadStatusEntity {
}
