package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge (React Native's engine cannot run here): a JS function handed
 * to a native method; invoke calls it back with the given arguments.
 */
public interface Callback {
    void invoke(Object... args);
}
