package com.milavan.sdk;

import com.milavan.android.log.CNLog;
import com.milavan.sdk.common.bug.DefaultUncaughtHandler;

/**
 * The SDK's crash reporter: an uncaught exception is written to the SDK log (so UploadLogService
 * can upload it) before the previous handler gets it.
 */
public class CrashReporter {
    public static void initCrashReporter() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new DefaultUncaughtHandler(CourierSDK.instance().getApplicationContext()) {
            @Override
            protected void handleException(Thread thread, Throwable ex) {
                CNLog.e("CrashReporter", "crash in " + thread.getName(), ex);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
