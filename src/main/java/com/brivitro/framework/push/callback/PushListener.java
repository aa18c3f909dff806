package com.brivitro.framework.push.callback;

import android.content.Context;

import com.brivitro.framework.push.PushNotificationMessage;

/**
 * 极光通道交来的消息（实现见 {@link com.brivitro.framework.push.listener.PushListener}）
 */
public interface PushListener {

    void onNotificationArrived(Context context, PushNotificationMessage message);

    void onNotificationOpened(Context context, PushNotificationMessage message);

    void onMessage(Context context, PushNotificationMessage message);
}
