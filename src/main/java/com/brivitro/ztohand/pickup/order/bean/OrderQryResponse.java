package com.brivitro.ztohand.pickup.order.bean;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单查询结果
 */
@Getter
@Setter
public class OrderQryResponse {

    private int total;
    private List<OrderQryEntity> list;
}
