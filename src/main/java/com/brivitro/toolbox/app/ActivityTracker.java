package com.brivitro.toolbox.app;

/**
 * 页面与软键盘的跟踪，同 {@link com.brivitro.toolbox.util.ActivityTracker}
 */
public class ActivityTracker extends com.brivitro.toolbox.util.ActivityTracker {
    protected ActivityTracker() {
    }
}
