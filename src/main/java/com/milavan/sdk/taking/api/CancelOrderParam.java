/*
 * Request parameters for the remote method that validates and cancels an order, carrying sender,
 * order and courier ids plus a free-text reason. ApiBaseParam is typed to an Integer result. The
 * fields are mutable strings set through the constructor or the setters.
 */
package com.milavan.sdk.taking.api;

import com.milavan.sdk.user.BuildConfig;
import com.milavan.sdk.user.api.ApiBaseParam;

public class CancelOrderParam extends ApiBaseParam<Integer> {
    private String sender_id;
    private String order_id;
    private String courier_id;
    private String cancel_reason;

    public CancelOrderParam(String sender_id, String order_id, String courier_id, String cancel_reason) {
        this.sender_id = sender_id;
        this.order_id = order_id;
        this.courier_id = courier_id;
        this.cancel_reason = cancel_reason;
    }

    @Override
    public String methodName() {
        return "milavan.yima.order.validateandcancel";
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCourier_id() {
        return courier_id;
    }

    public void setCourier_id(String courier_id) {
        this.courier_id = courier_id;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    @Override
    public boolean printDetail() {
        // Detailed printing follows the build's DEBUG flag, so release builds return false here.
        return BuildConfig.DEBUG;
    }

    @Override
    public String toString() {
        // All four fields appear in the text; a null field prints as null between the quotes.
        final StringBuilder sb = new StringBuilder("CancelOrderParam{");
        sb.append("sender_id='").append(sender_id).append('\'');
        sb.append(", order_id='").append(order_id).append('\'');
        sb.append(", courier_id='").append(courier_id).append('\'');
        sb.append(", cancel_reason='").append(cancel_reason).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
