/*
 * Stand-in for Alibaba UserTrack analytics (com.ut.*), a service that cannot be reached here: hits
 * and page names are kept in memory, nothing is sent.
 */
package com.ut.mini;

import android.app.Application;

public class UTAnalytics {
    private static final UTAnalytics instance = new UTAnalytics();
    private final UTTracker tracker = new UTTracker();
    private IUTApplication utApplication;
    private String channel;

    public static UTAnalytics getInstance() {
        return instance;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
        this.utApplication = utApplication;
        this.channel = utApplication.getUTChannel();
    }

    public UTTracker getDefaultTracker() {
        return tracker;
    }

    private void _setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /** The account hits are made for (wireless part). */
    private String userNick;
    private String userId;

    public void updateUserAccount(String userNick, String userId) {
        this.userNick = userNick;
        this.userId = userId;
    }
}
