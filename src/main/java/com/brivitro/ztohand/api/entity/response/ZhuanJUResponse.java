package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单列表
 */
@Getter
@Setter
public class ZhuanJUResponse {

    private int total;
    private List<OrderInfoBean> list;
}
