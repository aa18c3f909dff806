package com.brivitro.framework.voip.transport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 网关请求里的设备标识：ANDROID_ID；取不到时为本进程内固定的随机标识
 */
public class DeviceIdUtil {

    private static Context context;
    private static String deviceId;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            String androidId = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
        }
        return deviceId;
    }
}
