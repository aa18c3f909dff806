package com.milavan.sdk.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.milavan.sdk.CourierSDK;

/**
 * Facts about the device and the app the SDK reports to its server.
 */
public class Environment {

    public static int getDeviceSDK() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The device's Android id, the id the SDK reports as its device id.
     */
    public static String deviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * "Android/<release> (<manufacturer> <model>) <package>/<app version> CourierSDK/<sdk version>".
     */
    public static String getUserAgent(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ") "
                + context.getPackageName() + "/" + appVersion + " CourierSDK/" + CourierSDK.instance().getSdkVersion();
    }
}
