package com.facebook.react.bridge;

import android.util.Log;

/**
 * Stand-in for React Native's bridge: performance markers, written to the log.
 */
public class ReactMarker {
    public static void logMarker(ReactMarkerConstants name) {
        Log.v("ReactMarker", name.name() + " " + System.currentTimeMillis());
    }
}
