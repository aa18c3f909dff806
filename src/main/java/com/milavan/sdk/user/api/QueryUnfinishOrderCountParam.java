package com.milavan.sdk.user.api;

import com.litesuits.http.request.param.HttpParam;

/**
 * How many pickup orders the courier has not finished (milavan.guoguo.order.unfinish.count), by
 * order type and status filter.
 */
public class QueryUnfinishOrderCountParam extends ApiBaseParam<QueryUnfinishOrderCountOutDO> {
    @HttpParam("order_type")
    public String order_type;
    @HttpParam("status_type")
    public String status_type;

    public QueryUnfinishOrderCountParam(int orderType, int statusType) {
        this.order_type = String.valueOf(orderType);
        this.status_type = String.valueOf(statusType);
    }

    @Override
    public String methodName() {
        return "milavan.guoguo.order.unfinish.count";
    }
}
