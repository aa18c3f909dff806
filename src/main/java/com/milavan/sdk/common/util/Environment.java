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
     * The device and app as a JSON object text: os, os_version, brand, model, app, app_version, sdk_version.
     */
    public static String getUserAgent(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.alibaba.fastjson.JSONObject ua = new com.alibaba.fastjson.JSONObject();
        ua.put("os", "android");
        ua.put("os_version", Build.VERSION.RELEASE);
        ua.put("brand", Build.MANUFACTURER);
        ua.put("model", Build.MODEL);
        ua.put("app", context.getPackageName());
        ua.put("app_version", appVersion);
        ua.put("sdk_version", CourierSDK.instance().getSdkVersion());
        return ua.toJSONString();
    }
}
