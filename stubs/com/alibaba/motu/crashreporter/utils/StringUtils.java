package com.alibaba.motu.crashreporter.utils;

/**
 * Stands for the string helper of Alibaba's Motu crash reporter (not served by Maven Central):
 * the one check the app's print templates call.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
