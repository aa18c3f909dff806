/*
 * Receives push events from the vivo push SDK by extending its OpenClientPushMessageReceiver, and
 * only logs them through PushLogger. Pass-through messages are logged with their text,
 * notification clicks without any details, and the registration id as delivered; nothing is stored
 * or forwarded.
 */
package com.brivitro.vivo.push;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.brivitro.framework.push.PushLogger;

public class VivoBroadcastReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        PushLogger.log("VivoBroadcastReceiver, onTransmissionMessage message=" + unvarnishedMessage.getMessage());
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // The clicked message object is neither inspected nor logged.
        PushLogger.log("VivoBroadcastReceiver, onNotificationMessageClicked");
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        PushLogger.log("VivoBroadcastReceiver, onReceiveRegId regId=" + s);
    }
}
