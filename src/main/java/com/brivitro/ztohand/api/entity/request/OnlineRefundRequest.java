package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 在线退款
 */
@Getter
@Setter
public class OnlineRefundRequest {

    private String billCode;
    private String orderCode;

    public OnlineRefundRequest(String billCode, String orderCode) {
        this.billCode = billCode;
        this.orderCode = orderCode;
    }
}
