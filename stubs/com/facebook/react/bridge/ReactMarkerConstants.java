package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: names of the start-up performance markers.
 */
public enum ReactMarkerConstants {
    BUILD_REACT_INSTANCE_MANAGER_START,
    BUILD_REACT_INSTANCE_MANAGER_END
}
