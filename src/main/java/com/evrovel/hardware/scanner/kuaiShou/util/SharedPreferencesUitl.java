package com.evrovel.hardware.scanner.kuaiShou.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件名共用的 SharedPreferences 读写
 */
public class SharedPreferencesUitl {
    private static final Map<String, SharedPreferencesUitl> instances = new HashMap<>();
    private final SharedPreferences preferences;

    private SharedPreferencesUitl(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUitl getInstance(Context context, String name) {
        SharedPreferencesUitl instance = instances.get(name);
        if (instance == null) {
            instance = new SharedPreferencesUitl(context, name);
            instances.put(name, instance);
        }
        return instance;
    }

    public boolean read(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** 布尔值按布尔存，其余存其文字 */
    public void write(String key, Object value) {
        if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
