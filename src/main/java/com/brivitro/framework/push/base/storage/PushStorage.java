package com.brivitro.framework.push.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitro.framework.push.PushConfig;

/**
 * 推送框架的本地存储（注册 id、用户 id）
 */
public class PushStorage {
    private static final PushStorage instance = new PushStorage();

    public static PushStorage getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return PushConfig.getInstance().getContext().getSharedPreferences("zpush", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return prefs().edit().putString(key, value);
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
