package com.brivitro.ztohand.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthInputFilter implements InputFilter {

    private Context context;
    private int maxLength;
    private String toastMessage;

    private static final String ENCODED_STRINGS = "~";

    public MaxLengthInputFilter(Context context, int maxLength, String toastMessage) {
        this.context = context;
        this.maxLength = maxLength;
        this.toastMessage = toastMessage;
    }

    /**
     * Per the InputFilter contract, null keeps the typed text as is, "" drops it, and any other
     * value replaces it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return (CharSequence) com.security.inner.enhance.x.l(83887072, this, source, start, end, dest, dstart, dend);
    }
}
