/*
 * Static logging front for the login SDK, writing to the Android log and, for info, warning and
 * error, also to an optional adapter set through setLogger. Debug output appears only when DEBUG
 * is true and never reaches the adapter. Info goes to the Android log only under DEBUG, but to the
 * adapter whenever one is set. Warning and error always go to both. The one-argument overloads use
 * the fixed tag "CNLoginSDK".
 */
package com.milavan.login.support;

import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CNLog {

    /**
     * This is public and mutable, so any caller can turn Android debug and info output on or off
     * at runtime.
     */
    public static boolean DEBUG      = false;
    /**
     * This stays null until setLogger is called, so earlier calls reach only the Android log.
     * Passing null removes the adapter again.
     */
    private static ILogAdapter logAdapterImpl;

    static {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public CNLog() {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
    }

    public static void setLogger(ILogAdapter logger) {
        Exist.started();
        logAdapterImpl = logger;
    }

    public static void d(String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (DEBUG) {
            // A space is appended for the Android log, which also turns a null message into "null
            // ". The adapter always receives the message unchanged.
            Log.d("CNLoginSDK", message + " ");
        }
    }

    public static void d(String tag, String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (DEBUG) {
            Log.d(tag, message + " ");
        }
    }

    public static void i(String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (DEBUG) {
            Log.i("CNLoginSDK", message + " ");
        }

        // This check does not depend on DEBUG, so with an adapter set, info messages are recorded
        // even when Android info output is off.
        if (logAdapterImpl != null) {
            logAdapterImpl.i("CNLoginSDK", message);
        }
    }

    public static void i(String tag, String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (DEBUG) {
            Log.i(tag, message + " ");
        }

        if (logAdapterImpl != null) {
            logAdapterImpl.i(tag, message);
        }
    }

    public static void w(String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Warnings are not gated by DEBUG and always reach the Android log.
        Log.w("CNLoginSDK", message + " ");

        if (logAdapterImpl != null) {
            logAdapterImpl.w("CNLoginSDK", message);
        }
    }

    public static void w(String tag, String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        Log.w(tag, message + " ");

        if (logAdapterImpl != null) {
            logAdapterImpl.w(tag, message);
        }
    }

    public static void e(String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.e("CNLoginSDK", message + " ");

        if (logAdapterImpl != null) {
            logAdapterImpl.e("CNLoginSDK", message);
        }
    }

    public static void e(String tag, String message) {
        if (0 != 0) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.e(tag, message + " ");

        if (logAdapterImpl != null) {
            logAdapterImpl.e(tag, message);
        }
    }
}
