package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单操作（接单、拒单等）
 */
@Getter
@Setter
public class OrderRequest {

    private String orderCode;
    private String operateType;
    private String reason;
}
