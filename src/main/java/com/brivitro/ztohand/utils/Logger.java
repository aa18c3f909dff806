package com.brivitro.ztohand.utils;

public class Logger {

    private static final String ENCODED_STRINGS = "~Cg==~Cj09PT09PT09PT09PT09PT09PT09PT09PT09PT09PQ==~KA==~KQ==~LmphdmE=~Og==~";

    /**
     * Throwing here blocks reflective construction as well. The class only holds static methods.
     */
    private Logger() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static String getCallerInfo(StackTraceElement[] stackTrace) {
        // The array is wrapped in Object[] so it arrives as one argument instead of being spread
        // into the varargs.
        return (String) com.security.inner.enhance.x.l(83887073, new Object[]{stackTrace});
    }

    private static String buildTag(StackTraceElement[] stackTrace, String tag) {
        return (String) com.security.inner.enhance.x.l(83887074, stackTrace, tag);
    }

    /**
     * Each level has a form without a tag and a form taking an explicit tag.
     */
    public static void verbose(String message) {
        com.security.inner.enhance.x.v(83887075, message);
    }

    public static void verbose(String tag, String message) {
        com.security.inner.enhance.x.v(83887076, tag, message);
    }

    private static boolean isDebugEnabled() {
        return com.security.inner.enhance.x.z(83887077);
    }

    public static void debug(String message) {
        com.security.inner.enhance.x.v(83887078, message);
    }

    public static void debug(String tag, String message) {
        com.security.inner.enhance.x.v(83887079, tag, message);
    }

    public static void info(String message) {
        com.security.inner.enhance.x.v(83887080, message);
    }

    public static void info(String tag, String message) {
        com.security.inner.enhance.x.v(83887081, tag, message);
    }

    public static void error(String message) {
        com.security.inner.enhance.x.v(83887082, message);
    }

    public static void error(String tag, String message) {
        com.security.inner.enhance.x.v(83887083, tag, message);
    }
}
