/*
 * Runnable bound to an OrderDetailActivity. When run, it writes a RecordLogger entry that carries
 * the order code of the item from access$4500. It then hands that same item to showPickupDialog on
 * the object returned by access$4700.
 */
package com.brivitro.ztohand.pickup.order.detail;

import java.util.Date;

import com.telrovik.RecordLogger;
import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class OrderDetailActivity$18 implements Runnable {

    final OrderDetailActivity this$0;

    OrderDetailActivity$18(OrderDetailActivity activity) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.this$0 = activity;

    }

    @Override
    public void run() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The null check on access$4500 means a missing item logs an empty order code instead of
        // throwing. The accessor is called twice here and once more below.
        RecordLogger.log(getClass().getName(),
                "订单详情，点击揽件",
                "", new Date(), null,
                "---OrderCode----" + (OrderDetailActivity.access$4500(this.this$0) != null ? OrderDetailActivity.access$4500(this.this$0).getOrderCode() : ""));
        // The dialog is requested only after the log entry is written.
        OrderDetailActivity.access$4700(this.this$0).showPickupDialog(OrderDetailActivity.access$4500(this.this$0));
    }


}
