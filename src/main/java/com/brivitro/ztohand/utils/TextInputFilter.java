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
        return (CharSequence) com.security.inner.enhance.x.l(83886961, this, charSequence, i, start, spanned, i2, i3);
    }

}
