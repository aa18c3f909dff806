package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: the host activity's resume, pause and destroy.
 */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
