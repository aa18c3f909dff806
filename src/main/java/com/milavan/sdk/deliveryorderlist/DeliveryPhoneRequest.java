package com.milavan.sdk.deliveryorderlist;

import java.util.TreeMap;

/**
 * Adds the receiver's phone number to a delivery order that came without one.
 */
public class DeliveryPhoneRequest {
    public static final String METHOD = "milavan.yima.dispatch.receiver.phone.update";

    private final String orderId;
    private final String receiverPhone;

    public DeliveryPhoneRequest(String orderId, String receiverPhone) {
        this.orderId = orderId;
        this.receiverPhone = receiverPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public TreeMap<String, String> toParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("method", METHOD);
        params.put("order_id", orderId);
        params.put("receiver_phone", receiverPhone);
        return params;
    }
}
