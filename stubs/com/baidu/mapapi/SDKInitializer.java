package com.baidu.mapapi;

import android.content.Context;

/**
 * Stands for the Baidu Map SDK's initialiser (the map SDK is not served by Maven Central and has no
 * map service here): it only records that the SDK was initialised.
 */
public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
