package com.brivitro.ztohand.pickup.order.bean;

import java.util.List;

/**
 * 订单查询结果
 */
public class OrderQryResponse {
    private int total;
    private List<OrderQryEntity> list;

    public int getTotal() {
        return total;
    }

    public List<OrderQryEntity> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<OrderQryEntity> list) {
        this.list = list;
    }
}
