package com.vivo.push;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the vivo push client (it needs vivo's push service and servers): only a vivo device
 * is supported, and no vivo service answers here.
 */
public class PushClient {
    private static final PushClient instance = new PushClient();

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() {
    }

    /** 101: the push service is not available on this device */
    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public String getRegId() {
        return null;
    }
}
