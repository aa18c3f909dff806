package com.brivitro.base;

/**
 * Build constants of the base module (the Android Gradle plugin writes this class for a library
 * module; here it is part of the sources). DEBUG follows the host: the system property
 * "zto.debug" set to true turns the debug-only helpers on.
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.getBoolean("zto.debug");
    public static final String LIBRARY_PACKAGE_NAME = "com.brivitro.base";
    public static final String BUILD_TYPE = DEBUG ? "debug" : "release";

    private BuildConfig() {
    }
}
