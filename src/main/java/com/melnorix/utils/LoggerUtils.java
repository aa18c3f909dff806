package com.melnorix.utils;

import android.util.Log;

import com.evrovel.device.tool.Hex;

import java.nio.ByteBuffer;

/**
 * Debug log of the serial transport: text, or a buffer's bytes up to its limit in hex.
 */
public class LoggerUtils {
    private static final String TAG = "Falcon";

    public static void Log(String message) {
        Log.d(TAG, message);
    }

    public static void Log(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.limit()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get(i);
        }
        Log.d(TAG, Hex.encodeHexStr(bytes));
    }
}
