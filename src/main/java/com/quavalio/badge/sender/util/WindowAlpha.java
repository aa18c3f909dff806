package com.quavalio.badge.sender.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 界面亮度：1 为最亮（便于胸卡扫屏上的条码），-1 还原为系统亮度
 */
public class WindowAlpha {
    public static void apply(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
