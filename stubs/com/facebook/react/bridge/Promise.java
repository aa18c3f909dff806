package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: the promise a native method settles for its JS caller.
 */
public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);
}
