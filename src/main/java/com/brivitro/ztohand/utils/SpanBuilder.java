/*
 * Collects text segments, each with a colour and a start offset, then joins them in build into one
 * SpannableStringBuilder. Each segment is coloured from its start offset to its end.
 */
package com.brivitro.ztohand.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {

    /**
     * Segments are kept in append order and are never cleared, so repeated build calls produce the
     * same text.
     */
    private List<SpanSegment> spans = new ArrayList<>();

    /**
     * 构建 SpannableStringBuilder
     */
    public SpannableStringBuilder build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (SpanSegment segment : spans) {
            int from = builder.length();
            builder.append(segment.text);
            // Offsets count from the segment's own beginning. Example: after "ab", appending
            // "cdef" with start 1 colours "def", at positions 3 to 6.
            int start = Math.min(from + segment.start, builder.length());
            builder.setSpan(new ForegroundColorSpan(segment.color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }


    /**
     * 追加一个指定颜色的文字片段
     * @param text 片段文本
     * @param color 文字颜色
     */
    public SpanBuilder append(String text, @ColorInt int color) {
        return appendRange(text, color, 0);
    }

    public SpanBuilder appendRange(String text, @ColorInt int color, int start) {
        SpanSegment segment = new SpanSegment();
        segment.text = text == null ? "" : text;
        segment.color = color;
        // Clamps start into 0 to the text length, so -2 becomes 0 and 10 on "abc" becomes 3.
        segment.start = Math.max(0, Math.min(start, segment.text.length()));
        spans.add(segment);
        return this;
    }

    /**
     * 内部类：表示一个文字片段及其样式
     */
    class SpanSegment {
        String text;
        int start;
        @ColorInt int color;
    }
}
