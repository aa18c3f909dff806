package com.brivitro.ztohand.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接不同颜色（和字号）的文字
 */
public class ColorTextBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public ColorTextBuilder append(CharSequence text, @ColorInt int color) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * @param textSize 字号，像素
     */
    public ColorTextBuilder appendWithSize(CharSequence text, @ColorInt int color, int textSize) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        append(text, color);
        builder.setSpan(new AbsoluteSizeSpan(textSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The same as appendWithSize, under the name PendingDeliveryDetailActivity calls it. */
    public ColorTextBuilder append(CharSequence text, @ColorInt int color, int textSize) {
        return appendWithSize(text, color, textSize);
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
