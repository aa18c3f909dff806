package com.brivitro.ztohand.pickup.collection.history;

import lombok.Getter;
import lombok.Setter;

/**
 * 退款审核结果
 */
@Getter
@Setter
public class RefundAuditResponse {

    private String billCode;
    private String auditStatus;
}
