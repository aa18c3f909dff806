package com.taobao.statistic;

import android.util.Log;

/**
 * Stand-in for Taobao's user-track statistics (a service that cannot be reached here): events are
 * logged, nothing is sent.
 */
public class TBS {

    public static class Ext {

        public static void commitEvent(String page, int eventId, Object arg1, Object arg2, Object arg3, String... args) {
            Log.d("TBS", page + "|" + eventId + "|" + arg1 + "|" + arg2 + "|" + arg3
                    + (args.length > 0 ? "|" + java.util.Arrays.toString(args) : ""));
        }
    }
}
