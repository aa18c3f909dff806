package com.brivitro.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入过滤：输入（或粘贴）的内容不符合正则时整段丢弃
 */
public class CommonInputFilter implements InputFilter {
    private final Pattern pattern;

    public CommonInputFilter(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        if (input.length() == 0 || pattern.matcher(input).matches()) {
            return null;
        }
        return "";
    }
}
