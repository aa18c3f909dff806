package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.app.Application;

/**
 * 功能描述：自适应布局
 */
public class ScreenAdapter {
    /**
     * Layouts are designed for a screen 360 dp wide.
     */
    private static final int DESIGN_WIDTH_DP = 360;
    /**
     * Static fields, so every activity shares one pair of scale values.
     */
    private static float scaleX;
    private static float scaleY;

    private static final String encodedStrings = "UzU=~";

    static float calculateScale(float value) {
        return com.security.inner.enhance.x.f(83887113, value);
    }

    public static void initAutoLayout(Activity activity, Application application) {
        com.security.inner.enhance.x.v(83887114, activity, application);
    }
}
