package com.brivitro.pda.device.api.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备序列号；没有读取权限时用 Build.SERIAL
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return Build.SERIAL;
    }
}
