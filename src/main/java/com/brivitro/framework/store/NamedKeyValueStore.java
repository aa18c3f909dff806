package com.brivitro.framework.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称分开的键值存储（SharedPreferences）；无值时字符串为 null、数值为 0
 */
public class NamedKeyValueStore {

    private final SharedPreferences preferences;

    public NamedKeyValueStore(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
