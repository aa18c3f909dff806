package com.brivitro.ztohand.realname;

import com.telrovik.RecordLogger;

/**
 * Real-name handling for callers outside this package.
 */
public class RealNameHelper {

    private RealNameHelper() {
    }

    /**
     * The server refused a pickup record with S11 (the sender's real name did not pass): it is
     * recorded the way the real-name check records an unregistered sender; the caller shows the
     * server's message.
     */
    public static void handleS11Error() {
        RecordLogger.record("实名寄递", "揽件记录被拒（S11）：寄件人未实名");
    }
}
