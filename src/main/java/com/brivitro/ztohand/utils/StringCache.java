package com.brivitro.ztohand.utils;

import java.util.HashMap;
import java.util.Map;

public class StringCache {

    /**
     * One map shared by every caller for the life of the process; HashMap itself does no locking.
     */
    private static Map<String, String> cache = new HashMap<>();

    private static final String ENCODED_STRINGS = "~";

    public static String get(String key) {
        return (String) com.security.inner.enhance.x.l(83887091, key);
    }

    public static void clearAll() {
        com.security.inner.enhance.x.v(83887092);
    }

    /**
     * Takes only a key; the fallback is not chosen by the caller.
     */
    public static String getOrDefault(String key) {
        return (String) com.security.inner.enhance.x.l(83887093, key);
    }

    public static void reload() {
        com.security.inner.enhance.x.v(83887094);
    }
}
