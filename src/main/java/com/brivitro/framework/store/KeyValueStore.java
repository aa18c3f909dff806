package com.brivitro.framework.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 框架模块的键值存储（SharedPreferences），init 之后可用；无值时读到 null
 */
public class KeyValueStore {

    private static final KeyValueStore instance = new KeyValueStore();

    private SharedPreferences preferences;

    public static KeyValueStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("framework_store", Context.MODE_PRIVATE);
        }
    }

    public String get(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }

    public void put(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
