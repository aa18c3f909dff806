package com.brivitro.framework.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收推送框架转发的消息（action {@link #ACTION_RECEIVE_MESSAGE}，category 为应用包名）：
 * 按 actionType 分给通知到达、通知点击与透传消息
 */
public abstract class BasePushReceiver extends BroadcastReceiver {

    /** 推送框架转发消息的广播 action */
    public static final String ACTION_RECEIVE_MESSAGE = "com.brivitro.lego.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        PushNotificationMessage message = intent.getParcelableExtra("pushNotificationMessage");
        if (message == null) {
            return;
        }
        String type = intent.getStringExtra("actionType");
        if (PushNotificationMessage.TYPE_MESSAGE_ARRIVED.equals(type)) {
            onNotificationArrived(context, message);
        } else if (PushNotificationMessage.TYPE_MESSAGE_OPENED.equals(type)) {
            onNotificationOpened(context, message);
        } else if (PushNotificationMessage.TYPE_PASS_THROUGH_MESSAGE.equals(type)) {
            onMessageReceived(context, message);
        }
    }

    /** 通知到达 */
    public abstract void onNotificationArrived(Context context, PushNotificationMessage message);

    /** 用户点击了通知 */
    public abstract void onNotificationOpened(Context context, PushNotificationMessage message);

    /** 透传消息 */
    public abstract void onMessageReceived(Context context, PushNotificationMessage message);
}
