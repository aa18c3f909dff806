package com.common.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Device and network facts for the SDK's logs and reconnects.
 */
public class AndroidTools {

    public static final int NETWORK_NONE = -1;

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** ConnectivityManager.TYPE_* of the active network, or NETWORK_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? NETWORK_NONE : info.getType();
    }

    /** "WIFI", "MOBILE" (with its subtype, e.g. "MOBILE-LTE") or "NONE". */
    public static String getNetworkTypeStr(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null
                && !info.getSubtypeName().isEmpty()) {
            return info.getTypeName() + "-" + info.getSubtypeName();
        }
        return info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
