package com.brivitro.framework.smartscanner;

import android.util.Log;

/**
 * 智能扫描枪模块的日志（标签 SmartScanner）
 */
public class Logger {
    private static final String TAG = "SmartScanner";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
