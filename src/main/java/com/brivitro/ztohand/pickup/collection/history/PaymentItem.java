package com.brivitro.ztohand.pickup.collection.history;

import lombok.Getter;
import lombok.Setter;

/**
 * 运费支付状态查询结果
 */
@Getter
@Setter
public class PaymentItem {

    private String payStatus;
    private String payTime;
    private String payAmount;
    private String payDeadline;
}
