package com.brivitro.ztohand.delivery.task.api.data;

import java.util.List;

/**
 * 派件路线规划：按顺序派送的运单
 */
public class RouteResponseBean {
    private List<DeliveryTaskBean> routeList;

    public List<DeliveryTaskBean> getRouteList() {
        return this.routeList;
    }

    public void setRouteList(final List<DeliveryTaskBean> routeList) {
        this.routeList = routeList;
    }
}
