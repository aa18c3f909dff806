package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 协议客户任务（按客户）
 */
@Getter
@Setter
public class ProtocolCustomerRequest {

    private int dateRange;
    private int type;
}
