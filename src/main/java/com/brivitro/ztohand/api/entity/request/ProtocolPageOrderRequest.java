package com.brivitro.ztohand.api.entity.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 协议客户任务（按订单分页）
 */
@Getter
@Setter
public class ProtocolPageOrderRequest {

    private int dateRange;
    private int type;
    private int pageNo;
    private int pageSize;
}
