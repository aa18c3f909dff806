package com.milavan.login.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The login SDK's plain preferences: the aligned CP code and when the session was stored.
 */
public class SPSupport {
    private static final String FILE = "cn_login_sp";
    private static final String KEY_ALIGN_CP_CODE = "align_cp_code";
    private static final String KEY_SESSION_TIME = "session_time";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setAlignCPCode(Context context, String cpCode) {
        sp(context).edit().putString(KEY_ALIGN_CP_CODE, cpCode).apply();
    }

    public static String getAlignCPCode(Context context) {
        return sp(context).getString(KEY_ALIGN_CP_CODE, null);
    }

    /** A null date clears the stored time. */
    public static void setSessionTime(Context context, Date date) {
        if (date == null) {
            sp(context).edit().remove(KEY_SESSION_TIME).apply();
        } else {
            sp(context).edit().putLong(KEY_SESSION_TIME, date.getTime()).apply();
        }
    }

    public static Date getSessionTime(Context context) {
        long t = sp(context).getLong(KEY_SESSION_TIME, -1);
        return t < 0 ? null : new Date(t);
    }
}
