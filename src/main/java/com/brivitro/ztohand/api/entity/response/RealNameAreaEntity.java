package com.brivitro.ztohand.api.entity.response;

/**
 * REALNAME_AREA 的实名制范围一项；没有调用方读取字段
 */
public class RealNameAreaEntity {
}
