/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.mini.crashhandler;

import java.util.Map;

public interface IUTCrashCaughtListner {
    Map<String, String> onCrashCaught(Thread thread, Throwable ex);
}
