/*
 * Rescales display metrics so that the screen width spans 360 dp. On its first call initAutoLayout
 * saves the application's density and scaledDensity and registers ScreenAdapter$1 to follow font
 * changes. It then writes the new density, scaledDensity and densityDpi into both the
 * application's and the activity's metrics.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 功能描述：自适应布局
 */
public class ScreenAdapter {
    private static final int DESIGN_WIDTH_DP = 360;
    private static float scaleX;
    private static float scaleY;

    private static final String encodedStrings = "UzU=~";

    static float calculateScale(float value) {
        return value / DESIGN_WIDTH_DP;
    }

    public static void initAutoLayout(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // A scaleX of zero marks the first call, so the original values are captured and the
        // callback registered once per process.
        if (scaleX == 0) {
            scaleX = appMetrics.density;
            scaleY = appMetrics.scaledDensity;
            application.registerComponentCallbacks(new ScreenAdapter$1(application));
        }
        // Devices whose model name contains S5 keep their system metrics, though the first-call
        // setup above has already run.
        if (Build.MODEL != null && Build.MODEL.contains("S5")) {
            return;
        }
        // Example: a 1080 px wide screen gives density 3.0 and densityDpi 480. With an original
        // pair of 2.0 and 2.2, scaledDensity becomes 3.3, which keeps the font ratio.
        float targetDensity = calculateScale(appMetrics.widthPixels);
        float targetScaledDensity = targetDensity * (scaleY / scaleX);
        int targetDensityDpi = (int) (160 * targetDensity);
        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetScaledDensity;
        appMetrics.densityDpi = targetDensityDpi;
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * 系统字体大小改变后，按新的字体缩放
     */
    static void updateScaledDensity(float scaledDensity) {
        scaleY = scaledDensity;
    }
}
