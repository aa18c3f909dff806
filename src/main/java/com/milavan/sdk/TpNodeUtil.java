package com.milavan.sdk;

import android.text.TextUtils;

public class TpNodeUtil {
    /** The value, or the fallback when it is null or empty. */
    public static String nonull(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
