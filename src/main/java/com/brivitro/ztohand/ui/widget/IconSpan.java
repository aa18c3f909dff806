package com.brivitro.ztohand.ui.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * 在文字里用图标代替一段变量（如短信内容里的单号、编号、手机号）；verticalAlignment 同 ImageSpan
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
