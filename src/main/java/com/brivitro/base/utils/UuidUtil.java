package com.brivitro.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识的兜底：第一次生成随机 UUID 后保存，之后一直用同一个
 */
public class UuidUtil {
    private static final String SP_NAME = "device_identity";
    private static final String KEY = "uuid";

    private UuidUtil() {
    }

    public static synchronized String getIdentity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
