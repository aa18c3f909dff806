/*
 * Receives callbacks from the JPush SDK, turns custom and notification messages into the
 * framework's PushNotificationMessage, and forwards them to the listener held by the PushConfig
 * singleton. Arrived and opened notifications first pass through PushMessageFilter; for opened
 * ones the filter is then told whether the message was dispatched or skipped. The registration id
 * is saved into PushConfig either from onRegister or, when none is stored yet, fetched from
 * JPushInterface on a connection change. When no listener is set, messages are only logged.
 */
package com.brivitro.jiguang.push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.callback.PushListener;
import com.brivitro.framework.push.base.filter.PushMessageFilter;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushConfig;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;

public class JGPushReceiver extends JPushMessageReceiver {

    public JGPushReceiver() {
        super();
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PushLogger.log("JGPushReceiver, onMessage and message=" + customMessage.toString());
        // Custom messages carry only id, extras, content and title, so every other
        // PushNotificationMessage field keeps its default value.
        PushNotificationMessage message = new PushNotificationMessage();
        message.msgId = customMessage.messageId;
        message.notificationExtras = customMessage.extra;
        message.notificationContent = customMessage.message;
        message.notificationTitle = customMessage.title;
        // The listener is looked up on each callback, so one set later in PushConfig is used for
        // the next message; with none set the message is dropped.
        PushListener listener = PushConfig.getInstance().getListener();
        if (listener != null) {
            listener.onMessage(context, message);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PushLogger.log("JGPushReceiver, onNotifyMessageOpened and message=" + message.toString());
        PushNotificationMessage msg = toPushMessage(message);
        PushListener listener = PushConfig.getInstance().getListener();
        if (null != listener) {
            // The filter is consulted only when a listener exists, and it then hears the outcome
            // in both branches.
            if (PushMessageFilter.shouldDispatchOpened()) {
                listener.onNotificationOpened(context, msg);

                // Runs after the listener returns, so if onNotificationOpened throws, the filter
                // is never told the message was dispatched.
                PushMessageFilter.onOpenedDispatched();
            } else {
                PushMessageFilter.onOpenedSkipped();
            }
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PushLogger.log("JGPushReceiver, onNotifyMessageArrived and message=" + message.toString());
        PushNotificationMessage msg = toPushMessage(message);
        PushListener listener = PushConfig.getInstance().getListener();
        if (listener != null) {
            // Arrived notifications are judged on their extras alone, and unlike opened ones the
            // filter is not told the outcome.
            if (PushMessageFilter.shouldDispatchArrived(msg.notificationExtras)) {
                listener.onNotificationArrived(context, msg);
            }
        }
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PushLogger.log("JGPushReceiver, onConnected and isConnected=" + connected);
        // The static field is read directly; only a null id triggers a query to the SDK, so an id
        // already stored by onRegister is not replaced on reconnect. The connected flag is only
        // logged, so this also runs on disconnect.
        if (null == PushConfig.registrationId) {
            String rid = JPushInterface.getRegistrationID(context);
            PushConfig.getInstance().setRegistrationId(rid);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PushLogger.log("JGPushReceiver, onRegister and registrationId=" + registrationId);
        // Stores the id unconditionally, replacing any value stored earlier, including one fetched
        // in onConnected.
        PushConfig.getInstance().setRegistrationId(registrationId);
    }

    /**
     * Copies the notification fields one to one, with _webPagePath becoming webPagePath. Both the
     * arrived and opened paths use this, so a field added to PushNotificationMessage reaches
     * listeners only if it is copied here.
     */
    private PushNotificationMessage toPushMessage(NotificationMessage message) {
        if (this == null) {
            AnonNullGuard.reportNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        PushNotificationMessage msg = new PushNotificationMessage();
        msg.msgId = message.msgId;
        msg.context = message.context;
        msg.notificationContent = message.notificationContent;
        msg.notificationTitle = message.notificationTitle;
        msg.notificationSmallIcon = message.notificationSmallIcon;
        msg.notificationLargeIcon = message.notificationLargeIcon;
        msg.notificationBuilderId = message.notificationBuilderId;
        msg.notificationBigText = message.notificationBigText;
        msg.notificationBigPicPath = message.notificationBigPicPath;
        msg.notificationInbox = message.notificationInbox;
        msg.notificationPriority = message.notificationPriority;
        msg.notificationCategory = message.notificationCategory;
        msg.notificationId = message.notificationId;
        msg.notificationType = message.notificationType;
        msg.notificationChannelId = message.notificationChannelId;
        msg.webPagePath = message._webPagePath;
        msg.notificationExtras = message.notificationExtras;
        return msg;
    }
}
