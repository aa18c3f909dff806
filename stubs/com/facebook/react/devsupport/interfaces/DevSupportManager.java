package com.facebook.react.devsupport.interfaces;

import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

/**
 * Stand-in for React Native: developer support of an instance (settings, reloading JS).
 */
public interface DevSupportManager {
    DeveloperSettings getDevSettings();

    void handleReloadJS();
}
