package com.milavan.wireless.cdss.monitor.alarm;

import android.content.Context;
import android.os.Build;

import com.milavan.wireless.cdss.CDSSContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The device described in error reports.
 */
public class DeviceInfo {

    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", String.valueOf(Build.VERSION.SDK_INT));
        info.put("app_version", CDSSContext.appVersion);
        info.put("utdid", CDSSContext.utdid);
        if (context != null) {
            info.put("package", context.getPackageName());
        }
        return info;
    }
}
