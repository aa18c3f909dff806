package com.brivitro.framework.push;

import android.util.Log;

/**
 * 推送框架日志（标签 ZPush）；debug 日志只在开启调试时打印
 */
public class PushLogger {
    private static final String TAG = "ZPush";
    static boolean debugEnabled;

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
