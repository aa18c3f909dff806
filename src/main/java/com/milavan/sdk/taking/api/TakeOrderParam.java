/*
 * Request that marks an order's package as taken. It sends the order id, the package code and the
 * courier's session, and is typed to an OrderDetail result.
 */
package com.milavan.sdk.taking.api;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.model.OrderDetail;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class TakeOrderParam extends ApiBaseParam<OrderDetail> {
    @HttpParam("order_id")
    private String order_id;

    @HttpParam("package_code")
    private String package_code;

    @HttpParam("courier_session")
    private String courier_session;

    public TakeOrderParam(String order_id, String package_code,String user_id) {
        this.order_id = order_id;
        this.package_code = package_code;
        this.user_id = user_id;
        // The session is read once, at construction. A param kept past a session change still
        // carries the old value. The call chain needs CourierSDK set up and session() non-null, or
        // it throws here.
        this.courier_session = CourierSDK.instance().accountService().session().getSession();
    }

    @Override
    public String methodName() {
        return "milavan.guoguo.graborder.takepackage";
    }

    @Override
    public String toString() {
        // Only order_id and user_id go into the text; package_code and courier_session are left
        // out.
        final StringBuilder sb = new StringBuilder("InvalidateCancelParam{");
        sb.append("order_id='").append(order_id).append('\'');
        sb.append(", user_id='").append(user_id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
