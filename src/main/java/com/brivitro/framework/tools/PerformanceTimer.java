/*
 * Logs the milliseconds since the previous logElapsed call under the debug tag "performance test",
 * using one static timestamp shared by all callers.
 */
package com.brivitro.framework.tools;

import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class PerformanceTimer {

    static long lastTimeMillis;

    public PerformanceTimer() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public static void logElapsed(String message) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The first call only records a time, because lastTimeMillis starts at zero; a stamp of
        // 1000 followed by a call at 1250 logs the message and 250.
        if (lastTimeMillis != 0)
            Log.d("performance test", message + "  " + (System.currentTimeMillis() - lastTimeMillis));

        // Resetting here makes each interval start from the previous call.
        lastTimeMillis = System.currentTimeMillis();
    }
}
