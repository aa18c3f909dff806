package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a Java module JS reaches by its name.
 */
public interface NativeModule {
    String getName();

    void initialize();

    void onCatalystInstanceDestroy();
}
