package com.brivitro.base.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

/**
 * 短信内容输入框：选中的占位内容以背景色标出，收起键盘时可全部取消（resetNoEffectTextType）
 */
public class ZZTDELEditText extends NewEditText {

    public ZZTDELEditText(Context context) {
        super(context);
    }

    public ZZTDELEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZTDELEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 去掉所有选中标记（背景色）
     */
    public void resetNoEffectTextType() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            text.removeSpan(span);
        }
    }
}
