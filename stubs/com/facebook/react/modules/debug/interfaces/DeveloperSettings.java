package com.facebook.react.modules.debug.interfaces;

/**
 * Stand-in for React Native: developer settings of a debuggable instance.
 */
public interface DeveloperSettings {
    boolean isJSDevModeEnabled();
}
