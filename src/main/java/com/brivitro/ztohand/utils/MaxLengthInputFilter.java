/*
 * InputFilter that limits the text to maxLength chars and shows toastMessage whenever an input is
 * shortened or refused.
 */
package com.brivitro.ztohand.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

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

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left after removing the range being replaced. With maxLength 10, a
        // current length of 8, nothing replaced and "abcd" typed (end - start = 4), keep is 2, so
        // "ab" is inserted and the toast shows.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
            return "";
        }
        if (keep >= end - start) {
            // Returning null tells the framework to accept the input unchanged.
            return null;
        }
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        keep += start;
        // If the cut would split a surrogate pair, the high surrogate is dropped as well; when
        // that leaves nothing, the input is refused entirely.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
