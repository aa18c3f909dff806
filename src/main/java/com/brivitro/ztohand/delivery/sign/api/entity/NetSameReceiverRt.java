package com.brivitro.ztohand.delivery.sign.api.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 同一收件人查询的结果：resultFlag 为 1 时 result 为同一收件人的快件
 */
@Getter
@Setter
public class NetSameReceiverRt {
    private int resultFlag;
    private List<SignSameExpressEntity> result;
}
