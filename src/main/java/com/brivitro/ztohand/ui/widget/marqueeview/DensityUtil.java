package com.brivitro.ztohand.ui.widget.marqueeview;

import android.content.Context;

/**
 * dp 与像素的换算（按屏幕密度，四舍五入）
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
