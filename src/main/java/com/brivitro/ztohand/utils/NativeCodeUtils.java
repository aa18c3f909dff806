package com.brivitro.ztohand.utils;

import com.security.inner.enhance.x;

/**
 * All three methods are static, and the class holds no instance state.
 */
public class NativeCodeUtils {


    private static final String STRING_POOL = "~";

    public static void reset() {
        x.v(83887041);
    }

    public static int getCodeFor(String value) {
        return x.i(83887040, value);
    }

    public static int getInitCode() {
        return x.i(83887039);
    }
}
