package com.brivitro.framework.tools;

import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceHelper {

    /** Android ID；取不到时为空串 */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppUtils.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
