package com.brivitro.framework.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public class TaskUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
