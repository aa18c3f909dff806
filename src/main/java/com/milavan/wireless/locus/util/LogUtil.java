/*
 * Wraps android.util.Log at five levels. Each tag gets a fixed head, and output is gated on a
 * switch kept in LocusConfig. Each two-argument method calls its three-argument form with a null
 * Throwable. That form builds the tag and message, checks enableLog against the application
 * context, and then calls the matching Log method with or without the throwable. When logging is
 * off, every level returns -1 instead of Log's result. openLog and closeLog set the LocusConfig
 * switch, so the change governs all later calls.
 */
package com.milavan.wireless.locus.util;

import android.content.Context;
import android.util.Log;

import com.milavan.wireless.locus.config.LocusConfig;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class LogUtil {
    // "Locus ===> "
    private static final String DEFAULT_LOG_HEAD = "Locus ===> ";

    public LogUtil() {
        if (this == null) {
            ExistGuard.guard();
        }
        Exist.started();
    }

    public static int v(String tag, String msg) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Passing null makes the three-argument form choose the Log call without a throwable.
        return v(tag, msg, null);
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The tag and message are built before the enabled check, so this formatting runs even
        // when nothing is printed.
        String tag1 = encodeTag(tag);
        String msg1 = encodeMsg(msg);
        // -1 marks suppressed output, and a caller can tell it apart from Log's own return of the
        // number of bytes written.
        if (!enableLog()) {
            return -1;
        }
        if (tr == null) {
            return Log.v(tag1, msg1);
        }
        return Log.v(tag1, msg1, tr);
    }

    public static int d(String tag, String msg) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return d(tag, msg, null);
    }

    /**
     * Same flow as v, at debug level; this is the level the location services call.
     */
    public static int d(String tag, String msg, Throwable tr) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String tag1 = encodeTag(tag);
        String msg1 = encodeMsg(msg);
        // The switch is read on every call, so a change through openLog or closeLog takes effect
        // on the next message.
        if (!enableLog()) {
            return -1;
        }
        if (tr == null) {
            return Log.d(tag1, msg1);
        }
        return Log.d(tag1, msg1, tr);
    }

    public static int i(String tag, String msg) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return i(tag, msg, null);
    }

    /**
     * Same flow as v, at info level.
     */
    public static int i(String tag, String msg, Throwable tr) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String tag1 = encodeTag(tag);
        String msg1 = encodeMsg(msg);
        if (!enableLog()) {
            return -1;
        }
        if (tr == null) {
            return Log.i(tag1, msg1);
        }
        return Log.i(tag1, msg1, tr);
    }

    public static int w(String tag, String msg) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return w(tag, msg, null);
    }

    /**
     * Same flow as v, at warning level.
     */
    public static int w(String tag, String msg, Throwable tr) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String tag1 = encodeTag(tag);
        String msg1 = encodeMsg(msg);
        if (!enableLog()) {
            return -1;
        }
        if (tr == null) {
            return Log.w(tag1, msg1);
        }
        return Log.w(tag1, msg1, tr);
    }

    public static int e(String tag, String msg) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return e(tag, msg, null);
    }

    /**
     * Same flow as v, at error level; errors are also suppressed when the switch is off.
     */
    public static int e(String tag, String msg, Throwable tr) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String tag1 = encodeTag(tag);
        String msg1 = encodeMsg(msg);
        if (!enableLog()) {
            return -1;
        }
        if (tr == null) {
            return Log.e(tag1, msg1);
        }
        return Log.e(tag1, msg1, tr);
    }

    /**
     * log头进行encode
     */
    private static String encodeTag(String tag) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, the tag "Report" becomes "Locus ===> Report"; a null tag becomes "Locus
        // ===> null" through string concatenation.
        return DEFAULT_LOG_HEAD + tag;
    }

    /**
     * log内容进行encode
     */
    private static String encodeMsg(String msg) {
        Exist.started();
        // The message passes through unchanged.
        return msg;
    }

    /**
     * 是否启用log
     */
    public static boolean enableLog() {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Uses the application context from ApplicationUtil, so callers need no context of their
        // own.
        return enableLog(ApplicationUtil.getApplication());
    }

    public static boolean enableLog(Context context) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The result depends only on the LocusConfig switch for the given context.
        return LocusConfig.isLogOpen(context);
    }

    public static void openLog(Context context) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Turns logging on for all later calls made through this class.
        LocusConfig.setLogOpen(context, true);
    }

    public static void closeLog(Context context) {
        if (0 != 0) {
            ExistGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Turns logging off; later calls return -1 until openLog is called.
        LocusConfig.setLogOpen(context, false);
    }
}
