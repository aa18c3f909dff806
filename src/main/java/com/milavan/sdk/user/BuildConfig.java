package com.milavan.sdk.user;

/**
 * The SDK module's build switches.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
