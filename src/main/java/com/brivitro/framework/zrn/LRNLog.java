package com.brivitro.framework.zrn;

import android.util.Log;

/**
 * ZRN 框架日志（标签 LegoRN）
 */
public class LRNLog {
    private static final String TAG = "LegoRN";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
