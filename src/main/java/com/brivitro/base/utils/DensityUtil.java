package com.brivitro.base.utils;

import android.content.Context;

import com.brivitro.base.app.BaseApp;

/**
 * 尺寸换算
 */
public class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * BaseApp.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 打印图片的像素换成毫米（按 203dpi 的热敏打印机，8 点/毫米）
     */
    public static int printImgPx2mm(int px) {
        return Math.round(px / 8f);
    }
}
