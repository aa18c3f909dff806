/*
 * Receives HMS push callbacks: a new token is stored in the shared PushConfig, and each incoming
 * message is wrapped in a PushNotificationMessage and handed to the registered PushListener.
 * PushMessageFilter decides whether it goes out as a notification or as a data message. The shared
 * static LegoPushMessageActivity.lastNotificationExtras is read and cleared here so the same
 * notification is not reported twice. Send callbacks only log.
 */
package com.brivitro.huawei.push;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.LegoPushMessageActivity;
import com.brivitro.framework.push.base.util.PushMessageFilter;
import com.brivitro.framework.push.listener.PushListener;

public class HuaWeiPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        PushLogger.debug("HuaWeiPushService, onNewToken called and token=" + token);
        // A null or empty token is ignored, so it cannot replace a stored one.
        if (!TextUtils.isEmpty(token)) {
            PushConfig.getInstance().setToken(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String messageToLog = "null";
        if (message != null) {
            // Used only for the debug log below; a null message logs as "null".
            messageToLog = "get Data: " + message.getData()
                    + "\n getFrom: " + message.getFrom() + "" + message.getTo()
                    + "\n getMessageId: " + message.getMessageId()
                    + "\n getSendTime: " + message.getSentTime()
                    + "\n getDataMap: " + message.getDataOfMap()
                    + "\n getMessageType: " + message.getMessageType()
                    + "\n getTtl: " + message.getTtl()
                    + "\n getToken: " + message.getToken();
        }
        PushLogger.debug("HuaWeiPushService, onMessageReceived called and message=" + messageToLog);
        if (message != null) {
            PushNotificationMessage pushMessage = new PushNotificationMessage();
            pushMessage.notificationExtras = message.getData();
            pushMessage.context = PushConfig.getInstance().getContext();
            PushListener pushListener = PushConfig.getInstance().getPushListener();
            // With no listener registered, the message is dropped after logging.
            if (pushListener != null) {
                if (PushMessageFilter.isNotificationMessage(message.getData())) {
                    // The notification is skipped when the recorded extras already contain this
                    // payload, and the recorded value is then kept.
                    if (LegoPushMessageActivity.lastNotificationExtras == null || !LegoPushMessageActivity.lastNotificationExtras.contains(message.getData())) {
                        pushListener.onNotificationReceived(PushConfig.getInstance().getContext(), pushMessage);
                        // Clearing after dispatch means the next notification is checked against
                        // nothing until the field is set again.
                        LegoPushMessageActivity.lastNotificationExtras = null;
                    }
                } else {
                    pushListener.onMessageReceived(PushConfig.getInstance().getContext(), pushMessage);
                }
            }
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        PushLogger.debug("HuaWeiPushService, onMessageSent called and msgId=" + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        // The error code is read only from a SendException; exception must not be null, since
        // getMessage is called on it.
        PushLogger.debug("HuaWeiPushService, onSendError called and msgId=" + msgId
                + " errorCode=" + ((exception instanceof SendException) ? ((SendException) exception).getErrorCode() : "") + " errorMsg=" + exception.getMessage());
    }

}
