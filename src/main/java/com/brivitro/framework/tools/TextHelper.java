package com.brivitro.framework.tools;

import android.text.TextUtils;

/**
 * 文字判断
 */
public class TextHelper {

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
