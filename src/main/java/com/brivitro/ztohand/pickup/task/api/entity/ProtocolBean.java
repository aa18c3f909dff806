package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 协议客户：客户、最新下单时间、订单数与订单
 */
@Getter
@Setter
public class ProtocolBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String customerCode;
    private String customerName;
    private String status;
    private String statusName;
    private String latestCreateTimeNew;
    private int orderCount;
    private MemberLevel memberLevel;
    private boolean opened;
    private List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();
}
