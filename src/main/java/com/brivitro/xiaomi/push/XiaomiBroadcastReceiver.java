/*
 * Bridges Xiaomi push SDK callbacks into the app's push framework. Pass-through messages and
 * arrived notifications are copied into a PushNotificationMessage by convertMessage. They are then
 * handed to whatever PushListener PushConfig holds at that moment, and nothing is delivered when
 * no listener is set. A successful "register" result stores the first command argument as the
 * registration id in PushConfig. Clicks are only logged, and other command results are ignored.
 */
package com.brivitro.xiaomi.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.util.ContentChecker;
import com.brivitro.framework.push.listener.PushListener;

import java.util.List;

public class XiaomiBroadcastReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        PushLogger.log("XiaomiBroadcastReceiver, onReceivePassThroughMessage and message=" + miPushMessage
                .toString());
        // The message is converted before the listener lookup, so conversion runs even when no
        // listener is set.
        PushNotificationMessage message = convertMessage(miPushMessage);
        PushListener listener = PushConfig.getInstance().getListener();
        if (listener != null) {
            listener.onReceiveMessage(context, message);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        PushLogger.log("XiaomiBroadcastReceiver, onNotificationMessageClicked and");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        PushLogger.log("XiaomiBroadcastReceiver, onNotificationMessageArrived and message=" + miPushMessage
                .toString());
        // Only arrived notifications whose content passes ContentChecker reach the listener;
        // pass-through messages above are forwarded without this check.
        if (ContentChecker.isValid(miPushMessage.getContent())) {
            PushNotificationMessage message = convertMessage(miPushMessage);
            PushListener listener = PushConfig.getInstance().getListener();
            if (listener != null) {
                listener.onNotificationArrived(context, message);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        PushLogger.log("XiaomiBroadcastReceiver, onReceiveRegisterResult and message=" + miPushCommandMessage
                .toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Takes the first argument, or null when the argument list is null or empty. For
        // "register" this value becomes the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 is the only case that stores the id; any other code leaves the
            // previously stored id unchanged.
            if (miPushCommandMessage.getResultCode() == 0L) {
                PushConfig.getInstance().setRegId(cmdArg1);
            }
        }
    }

    /**
     * Copies the SDK fields one to one; the message content is carried as notificationExtras.
     */
    private PushNotificationMessage convertMessage(MiPushMessage miPushMessage) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.msgId = miPushMessage.getMessageId();
        message.notificationTitle = miPushMessage.getTitle();
        message.alias = miPushMessage.getAlias();
        message.userAccount = miPushMessage.getUserAccount();
        message.notificationCategory = miPushMessage.getCategory();
        message.notificationId = miPushMessage.getNotifyId();
        message.notificationType = miPushMessage.getNotifyType();
        message.description = miPushMessage.getDescription();
        message.notificationExtras = miPushMessage.getContent();
        return message;
    }
}
