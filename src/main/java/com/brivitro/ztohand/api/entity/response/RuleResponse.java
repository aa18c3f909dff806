package com.brivitro.ztohand.api.entity.response;

/**
 * GET_BILL_RULE 返回的单号规则（各类单号的正则），与本地缓存的规则同形。
 */
public class RuleResponse extends com.brivitro.zto_hand_data_center.sp.RuleResponse {
}
