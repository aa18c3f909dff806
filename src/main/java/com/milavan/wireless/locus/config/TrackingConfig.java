package com.milavan.wireless.locus.config;

import android.content.Context;

import com.milavan.wireless.locus.LocusParams;

public class TrackingConfig {

    public static LocusParams getInitParams(Context context) {
        return LocusConfig.getInitParams(context);
    }

    /**
     * Seconds between two positions.
     */
    public static long getTrackInterval(Context context) {
        return getInitParams(context).getTrackInterval();
    }

    /**
     * Seconds between two reports.
     */
    public static long getReportInterval(Context context) {
        return getInitParams(context).getReportinterval();
    }
}
