package com.brivitro.ztohand.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class SpanBuilder {

    /**
     * An ArrayList keeps segments in the order they were appended.
     */
    private List<SpanSegment> spans = new ArrayList<>();

    /**
     * 构建 SpannableStringBuilder
     */
    public SpannableStringBuilder build() {
        return (SpannableStringBuilder) com.security.inner.enhance.x.l(16777367, this);
    }


    /**
     * 追加一个指定颜色的文字片段
     * @param text 片段文本
     * @param color 文字颜色
     */
    public SpanBuilder append(String text, @ColorInt int color) {
        return (SpanBuilder) com.security.inner.enhance.x.l(16777368, this, text, color);
    }

    public SpanBuilder appendRange(String text, @ColorInt int color, int start) {
        return (SpanBuilder) com.security.inner.enhance.x.l(16777369, this, text, color, start);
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
