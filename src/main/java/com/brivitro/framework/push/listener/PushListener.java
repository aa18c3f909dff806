package com.brivitro.framework.push.listener;

import android.content.Context;

import com.brivitro.framework.push.PushNotificationMessage;

/**
 * 各推送通道交来的消息：通知到达、通知点击、透传消息。通道接收器按各自的叫法调用，都归到这三类
 */
public interface PushListener extends com.brivitro.framework.push.callback.PushListener {

    void onNotificationMessageArrived(PushNotificationMessage message);

    void onNotificationMessageOpened(PushNotificationMessage message);

    void onPassThroughMessageArrived(PushNotificationMessage message);

    @Override
    default void onNotificationArrived(Context context, PushNotificationMessage message) {
        onNotificationMessageArrived(message);
    }

    @Override
    default void onNotificationOpened(Context context, PushNotificationMessage message) {
        onNotificationMessageOpened(message);
    }

    @Override
    default void onMessage(Context context, PushNotificationMessage message) {
        onPassThroughMessageArrived(message);
    }

    default void onNotificationReceived(Context context, PushNotificationMessage message) {
        onNotificationMessageArrived(message);
    }

    default void onNotificationClicked(Context context, PushNotificationMessage message) {
        onNotificationMessageOpened(message);
    }

    default void onMessageOpened(Context context, PushNotificationMessage message) {
        onNotificationMessageOpened(message);
    }

    default void onMessageReceived(Context context, PushNotificationMessage message) {
        onPassThroughMessageArrived(message);
    }

    default void onReceiveMessage(Context context, PushNotificationMessage message) {
        onPassThroughMessageArrived(message);
    }
}
