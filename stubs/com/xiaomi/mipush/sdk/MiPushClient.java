package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK client (it needs MIUI's push service and Xiaomi's servers):
 * registration and alias are accepted and remembered; no MIUI service answers here, so no
 * register result or message ever reaches the app's PushMessageReceiver.
 */
public class MiPushClient {
    private static String appId;
    private static String alias;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
    }

    public static void setAlias(Context context, String value, String category) {
        alias = value;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAlias() {
        return alias;
    }
}
