package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 运单状态查询的结果：resultFlag 为 1 时 result 为单号到状态文字
 */
@Getter
@Setter
public class NetSignSameReceiverRt {
    private int resultFlag;
    private Map<String, String> result;
}
