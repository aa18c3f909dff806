package com.milavan.one.hybrid.common.utils;

/**
 * The hybrid pages' logcat wrapper.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        android.util.Log.e(tag, String.valueOf(e), e);
    }
}
