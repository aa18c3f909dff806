package com.brivitro.ztohand.utils;

import android.content.Context;

/**
 * 限制输入长度，超出时提示
 */
public class InputLengthFilter extends MaxLengthInputFilter {

    public InputLengthFilter(Context context, int maxLength, String toastMessage) {
        super(context, maxLength, toastMessage);
    }
}
