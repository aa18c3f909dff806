package com.milavan.wireless.concurrent;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tagged background tasks on a small pool whose queue, when full, drops its oldest task
 * (CaptainDiscardOldestPolicy); each run is timed in the log.
 */
public class Captain {

    public static final String TAG = "Captain";

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(64), new CaptainDiscardOldestPolicy());

    public static void execute(TaggedRunnable runnable) {
        new WorkHandlerTask(runnable).executeOnExecutor(EXECUTOR);
    }

    public static void runWithTiming(Runnable runnable) {
        long start = System.currentTimeMillis();
        try {
            runnable.run();
        } finally {
            Log.d(TAG, runnable + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
