package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import java.util.List;

/**
 * 订单列表
 */
public class ZhuanJUResponse {
    private int total;
    private List<OrderInfoBean> list;

    public int getTotal() {
        return total;
    }

    public List<OrderInfoBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<OrderInfoBean> list) {
        this.list = list;
    }
}
