/*
 * Request for the validatecancel method; it carries only an order id and is typed to a
 * CancelReason result. user_id comes from ApiBaseParam and is not set in this class.
 */
package com.milavan.sdk.taking.api;

import com.milavan.sdk.taking.model.CancelReason;
import com.milavan.sdk.user.api.ApiBaseParam;

public class InvalidateCancelParam extends ApiBaseParam<CancelReason> {
    private String order_id;

    public InvalidateCancelParam(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public String methodName() {
        return "milavan.yima.order.validatecancel";
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("InvalidateCancelParam{");
        sb.append("order_id='").append(order_id).append('\'');
        sb.append(", user_id='").append(user_id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
