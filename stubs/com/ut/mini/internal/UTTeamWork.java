package com.ut.mini.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UT's real-time debugging switch (see com.ut.mini.UTAnalytics): the parameters are
 * kept, nothing is sent.
 */
public class UTTeamWork {

    private static final UTTeamWork INSTANCE = new UTTeamWork();

    private final Map<String, String> realTimeDebug = new HashMap<>();

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public void turnOnRealTimeDebug(Map<String, String> params) {
        realTimeDebug.clear();
        realTimeDebug.putAll(params);
    }
}
