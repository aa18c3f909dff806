package com.brivitro.ztohand.pickup.order.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单查询（按标签）
 */
@Getter
@Setter
public class OrderQryRequestNew {

    private String keyword;
    private int pageNo;
    private int pageSize;
}
