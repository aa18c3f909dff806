package com.brivitro.framework.upgrade.install;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 升级模块的本地缓存（SharedPreferences），未初始化或无值时读到空串
 */
public class CacheUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("framework_upgrade", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        return preferences == null ? "" : preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static void remove(String key) {
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }
}
