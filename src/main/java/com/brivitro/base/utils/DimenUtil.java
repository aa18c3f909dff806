package com.brivitro.base.utils;

/**
 * 尺寸换算（按应用的屏幕密度）
 */
public class DimenUtil {
    private DimenUtil() {
    }

    public static int dpToPixels(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
