package com.brivitro.ztohand.api.entity.response;

/**
 * ZZT_GENERAL_REMARK 的综合评分；没有调用方读取字段
 */
public class ScoreResponse {
}
