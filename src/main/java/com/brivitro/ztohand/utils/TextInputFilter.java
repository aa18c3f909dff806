/*
 * Filters inserted text one character at a time against the regex from ValidationUtils.getIvKey(),
 * keeping only characters that match it as a whole string. Returning null tells Android to accept
 * the insertion unchanged.
 */
package com.brivitro.ztohand.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class TextInputFilter implements InputFilter {
    private static final String emptyTag = "";
    private String lastText = "";
    private String pendingText = "";

    
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int start, Spanned spanned, int i2, int i3) {
        // 实际逻辑按编号 83886961 交由 x.l 执行
        if (charSequence == null || start <= i) {
            return null;
        }
        pendingText = charSequence.subSequence(i, start).toString();
        String rule = ValidationUtils.getIvKey();
        StringBuilder kept = new StringBuilder();
        for (int index = 0; index < pendingText.length(); index++) {
            String one = String.valueOf(pendingText.charAt(index));
            if (one.matches(rule)) {
                kept.append(one);
            }
        }
        lastText = kept.toString();
        // If every character matched, null keeps the original text and spans. Otherwise the kept
        // characters, in order, replace the insertion; for example, three characters with one
        // match insert just that one.
        return lastText.length() == pendingText.length() ? null : lastText;
    }

}
