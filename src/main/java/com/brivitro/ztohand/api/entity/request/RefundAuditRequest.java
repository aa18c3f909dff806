package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 退款审核
 */
@Getter
@Setter
public class RefundAuditRequest {

    private String billCode;
    private String orderCode;
    private String partnerId;

    public RefundAuditRequest(String billCode, String orderCode, String partnerId) {
        this.billCode = billCode;
        this.orderCode = orderCode;
        this.partnerId = partnerId;
    }
}
