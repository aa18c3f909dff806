package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: a map Java builds for JS.
 */
public interface WritableMap extends ReadableMap {
    void putNull(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putArray(String key, ReadableArray value);

    void putMap(String key, ReadableMap value);

    WritableMap copy();
}
