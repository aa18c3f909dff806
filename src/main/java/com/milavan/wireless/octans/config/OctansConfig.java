package com.milavan.wireless.octans.config;

public class OctansConfig {

    private static ITrailWatcher watcher;

    public static ITrailWatcher getWatcher() {
        return watcher;
    }

    public static void setWatcher(ITrailWatcher watcher) {
        OctansConfig.watcher = watcher;
    }
}
