package com.brivitro.toolbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitro.base.app.BaseApp;

/**
 * 应用的偏好设置（与 ShareManager 同一个文件 ZTO_HAND）
 */
public class PreferenceUtil {
    public static final String SP_NAME = "ZTO_HAND";

    protected PreferenceUtil() {
    }

    protected static SharedPreferences prefs() {
        return BaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * 文本值，没有时为 null
     */
    public static String get(String key) {
        return prefs().getString(key, null);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
