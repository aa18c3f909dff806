package com.milavan.sdk.router.config;

import android.support.annotation.NonNull;

import com.milavan.phoenix.Target;
import com.milavan.phoenix.Targets;
import com.milavan.sdk.common.SDKEnv;
import com.milavan.sdk.router.HostSwitcher;

/**
 * How routes are written: weex pages open cp://weex with the bundle url, H5 pages cp://h5 with
 * the page url, native pages their own cp:// url. Routes registered with a switcher get the
 * environment suffix (_daily, _prerelease) through routeSwitcher.
 */
public class RouterConfig {
    public static final String WEEX = "cp://weex";
    public static final String WEEX_SINGLE_TASK = "cp://weex?launchMode=singleTask";
    public static final String H5 = "cp://h5";

    public static SDKEnv env = SDKEnv.ONLINE;

    public static final HostSwitcher routeSwitcher = new HostSwitcher();

    public static void putSwitcher(@NonNull String key) {
        routeSwitcher.putSwitchKey(key);
    }

    /** The route key of a url: what stands before its query. */
    @NonNull
    public static String toKey(@NonNull String url) {
        int i = url.indexOf('?');
        return i < 0 ? url : url.substring(0, i);
    }

    @NonNull
    public static Target weex(@NonNull String url) {
        return Targets.target(WEEX, url);
    }

    @NonNull
    public static Target singleTaskWeex(@NonNull String url) {
        return Targets.target(WEEX_SINGLE_TASK, url);
    }

    @NonNull
    public static Target h5(@NonNull String url) {
        return Targets.target(H5, url);
    }

    @NonNull
    public static Target toTarget(@NonNull String target) {
        return Targets.target(target);
    }
}
