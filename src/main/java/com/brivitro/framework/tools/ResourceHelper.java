package com.brivitro.framework.tools;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 应用资源与版本信息（取自 {@link AppUtils#getApplication()}）
 */
public class ResourceHelper {

    public static Context getContext() {
        return AppUtils.getApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getVersionName() {
        return AppUtils.getVersionName();
    }

    /** 版本号（主版本），即版本名 */
    public static String getVersion() {
        return AppUtils.getVersionName();
    }
}
