/*
 * Callback for order splitting that hands implementers either an order object or a raw Android
 * extras Bundle.
 */
package com.brivitro.ztohand.pickup.collection.ordersplitting;

import android.os.Bundle;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/**
 * 拆单Callback
 */
public interface OrderSplittingCallback {

    void handleOrderInfo(OrderInfoBean orderInfo);

    void handleBundle(Bundle extras);
}
