package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * 文字里的小图标（模板中的单号、编号、手机号占位），verticalAlignment 取 DynamicDrawableSpan 的对齐方式
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }
}
