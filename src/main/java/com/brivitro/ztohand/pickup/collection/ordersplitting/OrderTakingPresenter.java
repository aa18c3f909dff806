package com.brivitro.ztohand.pickup.collection.ordersplitting;

import android.os.Bundle;

import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

/** What the order-taking screen asks of its presenter. */
public interface OrderTakingPresenter {

    /** Extras: "data" the order offered. */
    void init(Bundle extras);

    void takeOrder(OrderInfoBean order);
}
