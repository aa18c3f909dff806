package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: receives exceptions thrown by native module calls.
 */
public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
