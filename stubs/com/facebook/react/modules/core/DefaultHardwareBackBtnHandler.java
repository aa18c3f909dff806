package com.facebook.react.modules.core;

/**
 * Stand-in for React Native: what back does when JS does not handle it.
 */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
