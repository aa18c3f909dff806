package com.brivitro.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.brivitro.base.app.BaseApp;

/**
 * 设备与应用版本信息
 */
public class DeviceUtil {
    private DeviceUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(BaseApp.getInstance(), dp);
    }

    /**
     * 应用版本名，取不到时为空串
     */
    public static String getVersion() {
        try {
            Context context = BaseApp.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
