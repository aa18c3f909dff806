/*
 * Handles the tap on a push notification: it rebuilds one PushNotificationMessage from whichever
 * vendor format reached the Intent and hands it to the app's PushListener. onCreate first tries
 * the OPPO formats through parseOppoData, then the generic "notificationExtras" extra, then the
 * Xiaomi "key_message" extra, and each later source overwrites notificationExtras. Each non-Xiaomi
 * source also passes through sendReceipt, which reports the message id to PushConfig. The static
 * lastNotificationExtras is shared by every instance. The lifecycle overrides only wrap the
 * superclass calls in NBS tracing hooks.
 */
package com.brivitro.framework.push.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.listener.PushListener;
import com.brivitro.framework.push.base.utils.PushUtils;
import com.brivitro.framework.push.base.bean.MiPushMessage;
import com.brivitro.framework.push.base.bean.ReceiptNotification;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class LegoPushMessageActivity extends Activity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Set only by the generic "notificationExtras" path, not by the OPPO or Xiaomi paths, and it
     * keeps the last value across activity instances.
     */
    public static String lastNotificationExtras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        try {
            // The activity opens and finishes without showing content, so a translucent status bar
            // keeps it from visibly changing the bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            PushLogger.log("LegoPushMessageActivity, begin");

            PushNotificationMessage result = new PushNotificationMessage();

            // The boolean result is ignored here, because the later sources below overwrite
            // notificationExtras whenever they are present.
            parseOppoData(result);

            String notificationExtras = getIntent().getStringExtra("notificationExtras");
            if (notificationExtras != null) {
                result.notificationExtras = notificationExtras;
                lastNotificationExtras = notificationExtras;

                // The brand stays null if the JSON fails to parse or has no legoChannel, and
                // sendReceipt still reports with a null brand.
                String brand = null;
                try {
                    ReceiptNotification notification = NBSGsonInstrumentation.fromJson(new Gson(), notificationExtras, ReceiptNotification.class);
                    if (notification != null) {
                        brand = notification.getLegoChannel();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // If an OPPO payload was also present, this sends a second receipt for the same
                // Intent.
                sendReceipt(notificationExtras, brand);
            }

            // 解析小米推送消息
            Serializable serializable = getIntent().getSerializableExtra("key_message");
            // The Xiaomi payload comes last, so its content replaces any extras set above, and it
            // is the only source that fills msgId.
            if (serializable != null) {
                MiPushMessage miPushMessage = PushUtils.parseMiMessage(serializable);
                result.notificationExtras = miPushMessage.content;
                result.msgId = miPushMessage.messageId;
            }

            // With no listener configured, the parsed message is only logged and then dropped.
            PushListener pushListener = PushConfig.getInstance().pushListener();
            if (pushListener != null) {
                pushListener.onMessageOpened(this, result);
            }

            PushLogger.log("LegoPushMessageActivity, end and notificationExtras=" + result.notificationExtras);

            // finish() is inside the try, so it runs only when every step above completes without
            // throwing.
            finish();
        } catch (Throwable th) {
            th.printStackTrace();
            PushLogger.log("LegoPushMessageActivity, error and message=" + th.getMessage());
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 解析OPPO通知数据（新旧两种方式）
     */
    protected boolean parseOppoData(PushNotificationMessage notificationMessage) {
        // The old URI format is also checked only when the Intent carries extras, because the
        // else-if sits inside this block.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Set<String> bundleToJason = bundle.keySet();
            // The new OPPO format is recognised only when legoChannel is the string "4"; any other
            // value falls through to the URI check.
            if (bundleToJason != null && bundleToJason.contains("legoChannel") && "4".equals(bundle.getString("legoChannel"))) {
                Map<String, String> newOppo = new HashMap<>();

                // Every extra is copied with getString, so an extra stored as another type appears
                // as null in the map. For example, {legoChannel:"4", msgId:"a1"} becomes
                // {"legoChannel":"4","msgId":"a1"}.
                for (String key : bundleToJason) {
                    newOppo.put(key, bundle.getString(key));
                }

                // With HTML escaping disabled, characters such as <, > and = stay literal in the
                // JSON instead of becoming unicode escapes.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                notificationMessage.notificationExtras = NBSGsonInstrumentation.toJson(gson, newOppo);
                sendReceipt(notificationMessage.notificationExtras, "oppo");
                PushLogger.log("LegoPushMessageActivity, parseOPPOData called and newOppo=" + newOppo.toString());

                return true;
            } else if (getIntent().getData() != null) {
                Uri uri = getIntent().getData();
                String oldOppo = uri.getQueryParameter("notificationExtras");
                if (oldOppo != null) {
                    notificationMessage.notificationExtras = oldOppo;
                    sendReceipt(oldOppo, "oppo");
                    PushLogger.log("LegoPushMessageActivity, parseOPPOData called and oldOppo=" + oldOppo);

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Parses the extras JSON and reports a receipt only when it has a non-empty msgId; any parse
     * or report failure is printed and swallowed, so callers never see it.
     */
    private void sendReceipt(String notificationExtras, String brand) {
        try {
            ReceiptNotification notification = NBSGsonInstrumentation.fromJson(new Gson(), notificationExtras, ReceiptNotification.class);
            if (notification != null && !TextUtils.isEmpty(notification.getMsgId())) {
                // 上报回执
                PushConfig.getInstance().reportReceipt(notification.getMsgId(), null, 2, brand);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
