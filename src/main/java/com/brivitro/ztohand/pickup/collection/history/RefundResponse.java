package com.brivitro.ztohand.pickup.collection.history;

import lombok.Getter;
import lombok.Setter;

/**
 * 在线退款结果
 */
@Getter
@Setter
public class RefundResponse {

    private String billCode;
    private String refundStatus;
}
