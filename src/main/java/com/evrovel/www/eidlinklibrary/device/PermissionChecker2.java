package com.evrovel.www.eidlinklibrary.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The eID link's own flags (e.g. "isCanUse": the account may read ID cards), kept across runs.
 */
public class PermissionChecker2 {

    private static PermissionChecker2 instance;

    private final SharedPreferences preferences;

    private PermissionChecker2(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("eid_link", Context.MODE_PRIVATE);
    }

    public static synchronized PermissionChecker2 getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionChecker2(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * "false" for a flag never set.
     */
    public String get(String key) {
        return preferences.getString(key, "false");
    }
}
