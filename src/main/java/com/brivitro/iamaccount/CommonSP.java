package com.brivitro.iamaccount;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivitro.iamaccount.config.model.AvailableLoginMethod;
import com.brivitro.iamaccount.login.model.LoginRecord;
import com.google.gson.Gson;

/**
 * SDK 的本地记录：当前登录方式、上次登录
 */
public class CommonSP {

    private static final String NAME = "iamaccount";
    private static final String KEY_LOGIN_MODE = "login_mode";
    private static final String KEY_LAST_LOGIN = "last_login_record";

    private static SharedPreferences sp() {
        return SDKConfig.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setLoginMode(AvailableLoginMethod.LoginMode mode) {
        sp().edit().putString(KEY_LOGIN_MODE, mode.name()).apply();
    }

    public static String getLoginMode() {
        return sp().getString(KEY_LOGIN_MODE, null);
    }

    public static LoginRecord getLastLoginRecord() {
        String json = sp().getString(KEY_LAST_LOGIN, null);
        return json == null ? null : new Gson().fromJson(json, LoginRecord.class);
    }

    public static void setLastLoginRecord(LoginRecord record) {
        sp().edit().putString(KEY_LAST_LOGIN, new Gson().toJson(record)).apply();
    }
}
