/*
 * Reacts to an order broadcast by reading the order id extra and showing a pickup reminder
 * notification. The notification uses id 101 and a target route that carries that order id.
 */
package com.milavan.sdk.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.milavan.sdk.user.R;
import com.milavan.sdk.user.push.NotificationHelper;

/**
 * 收到订单广播后显示取件提醒通知
 *
 */
public class OrderNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper notificationHelper=new NotificationHelper();
        // A missing extra gives null, which appears as "order_id=null" in the route.
        String orderID=intent.getStringExtra("intent.action.orderID");
        // The title is a literal, and the body comes from a string resource.
        notificationHelper.showNotification(context,101,"取件提醒",context.getResources().getString(R.string.cn_delay_warning),"taking_sender_detail?order_id="+orderID);
    }
}
