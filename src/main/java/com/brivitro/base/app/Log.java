package com.brivitro.base.app;

/**
 * 日志工具：android.util.Log 的包装，可整体关闭
 */
public class Log {
    /** Logcat drops everything past about 4k characters of one line; dd splits longer text. */
    private static final int MAX_LINE = 3000;

    private static boolean enabled = true;

    private Log() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable e) {
        if (enabled && e != null) {
            android.util.Log.e("ZTO", e.toString(), e);
        }
    }

    /**
     * 长日志分段输出
     */
    public static void dd(String tag, String msg) {
        if (!enabled) {
            return;
        }
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += MAX_LINE) {
            android.util.Log.d(tag, text.substring(start, Math.min(text.length(), start + MAX_LINE)));
        }
        if (text.isEmpty()) {
            android.util.Log.d(tag, text);
        }
    }
}
