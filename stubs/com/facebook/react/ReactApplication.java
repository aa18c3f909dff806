package com.facebook.react;

/**
 * Stand-in for React Native: an Application that owns the React Native host of its activities.
 */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
