package com.milavan.wireless.locus.util;

public class StringUtils {

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
