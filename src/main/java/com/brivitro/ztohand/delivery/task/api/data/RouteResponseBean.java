package com.brivitro.ztohand.delivery.task.api.data;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 派件路线规划：按顺序派送的运单
 */
@Getter
@Setter
public class RouteResponseBean {
    private List<DeliveryTaskBean> routeList;
}
