/*
 * Request that looks up one order's details by its id, typed to an OrderDetail result.
 */
package com.milavan.sdk.taking.api;

import com.milavan.sdk.common.model.OrderDetail;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

/**
 * 根据运单ID查询运单详情
 */

public class OrderDetailParam extends ApiBaseParam<OrderDetail> {
    @HttpParam("order_id")
    private String order_id;

    public OrderDetailParam(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public String methodName() {
        return "milavan.guoguo.graborder.queryorderdetailinfo";
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CancelOrderParam{");
        sb.append(", order_id='").append(order_id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
