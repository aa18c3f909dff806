package com.milavan.sdk.deliverymap;

import android.util.Pair;

import com.milavan.sdk.module.DeliveryOrder;

/** The delivery map page and its presenter. */
public interface MapContract {

    interface Presenter {
        /** Loads the courier's orders and puts one marker on each place. */
        void loadOrders();

        /** An order pushed to the courier joins the marker of its place. */
        void insertMarker(DeliveryOrder order);
    }

    /** Told when orders of a group (first: its position) are finished (second: orders left). */
    interface OrderChangeListener {
        void onOrderComplete(Pair<Integer, Integer> positionAndCount);
    }
}
