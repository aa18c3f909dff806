package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 运费支付状态
 */
@Getter
@Setter
public class QueryPaymentResponse {

    private String billCode;
    private String payStatus;
    private String payAmount;
    private String payTime;
}
