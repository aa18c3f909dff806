package com.milavan.sdk.user;

/**
 * Told when the number of open delivery orders changes.
 */
public interface OrderChangeListener {
    void onDeliveryOrderNumberChange(int orderNumber);
}
