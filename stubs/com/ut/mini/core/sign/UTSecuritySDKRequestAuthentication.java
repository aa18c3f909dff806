/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.mini.core.sign;

public class UTSecuritySDKRequestAuthentication {
    private final String appKey;

    public UTSecuritySDKRequestAuthentication(String appKey) {
        this.appKey = appKey;
    }

    public String getAppkey() {
        return appKey;
    }
}
