package com.quavalio.badge.sender.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * 位置信息是否打开（Android 6 起 BLE 搜索需要）
 */
public class LocationStatus {
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
