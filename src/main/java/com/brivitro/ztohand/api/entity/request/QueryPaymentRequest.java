package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询运费支付状态
 */
@Getter
@Setter
public class QueryPaymentRequest {

    private String billCode;
    private String orderType;
    private String payStatus;
    private String orderPaymentType;

    public QueryPaymentRequest(String billCode, String orderType, String payStatus, String orderPaymentType) {
        this.billCode = billCode;
        this.orderType = orderType;
        this.payStatus = payStatus;
        this.orderPaymentType = orderPaymentType;
    }
}
