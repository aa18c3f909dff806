package com.brivitro.ztohand.delivery.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
final class JobUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JobUtils() {
    }

    static void runOnMain(Runnable job) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            job.run();
        } else {
            MAIN.post(job);
        }
    }
}
