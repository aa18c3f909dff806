/*
 * Logging wrapper over android.util.Log that prefixes each message with the caller's method, file
 * and line, for example "onCreate(MainActivity.java:42)", followed by a separator line. Verbose,
 * debug and info messages are written only when BuildEnvUtils reports a non-release build; error
 * messages are always written. When no tag is given, the tag defaults to the caller's simple class
 * name.
 */
package com.brivitro.ztohand.utils;
import android.util.Log;

public class Logger {

    private static final String ENCODED_STRINGS = "~Cg==~Cj09PT09PT09PT09PT09PT09PT09PT09PT09PT09PQ==~KA==~KQ==~LmphdmE=~Og==~";

    /**
     * Throws, so the class can only be used through its static methods.
     */
    private Logger() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static String getCallerInfo(StackTraceElement[] stackTrace) {
        if (stackTrace == null || stackTrace.length < 2) {
            return "";
        }
        StackTraceElement caller = stackTrace[1];
        String className = caller.getClassName();
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        // Uses > 0 rather than >= 0, so a simple name that begins with '$' is kept whole.
        int inner = simpleName.indexOf('$');
        if (inner > 0) {
            simpleName = simpleName.substring(0, inner);
        }
        return caller.getMethodName() + "(" + simpleName + ".java" + ":" + caller.getLineNumber() + ")";
    }

    /**
     * A non-empty explicit tag wins. Otherwise the tag is the caller's simple class name, keeping
     * any "$" suffix, unlike getCallerInfo. "Logger" is used when the trace is too short.
     */
    private static String buildTag(StackTraceElement[] stackTrace, String tag) {
        if (tag != null && tag.length() > 0) {
            return tag;
        }
        if (stackTrace == null || stackTrace.length < 2) {
            return "Logger";
        }
        String className = stackTrace[1].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static void verbose(String message) {
        if (isDebugEnabled()) {
            // The stack trace is captured only after the build check passes, so release builds
            // skip that cost for verbose, debug and info.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Log.v(buildTag(stackTrace, null), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
        }
    }

    public static void verbose(String tag, String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Log.v(buildTag(stackTrace, tag), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
        }
    }

    private static boolean isDebugEnabled() {
        return !BuildEnvUtils.isRelease();
    }

    public static void debug(String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Log.d(buildTag(stackTrace, null), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
        }
    }

    public static void debug(String tag, String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Log.d(buildTag(stackTrace, tag), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
        }
    }

    public static void info(String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Log.i(buildTag(stackTrace, null), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
        }
    }

    public static void info(String tag, String message) {
        if (isDebugEnabled()) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            Log.i(buildTag(stackTrace, tag), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
        }
    }

    /**
     * Not gated by build type: errors are logged, and their stack trace captured, in release
     * builds too.
     */
    public static void error(String message) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        Log.e(buildTag(stackTrace, null), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
    }

    public static void error(String tag, String message) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        Log.e(buildTag(stackTrace, tag), getCallerInfo(stackTrace) + "\n==============================" + "\n" + message);
    }
}
