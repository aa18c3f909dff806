package com.brivitro.framework.tools;

/**
 * dp 与像素换算（按应用的屏幕密度）
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        float density = AppUtils.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
