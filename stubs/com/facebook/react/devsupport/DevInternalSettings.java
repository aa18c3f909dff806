package com.facebook.react.devsupport;

import android.content.Context;

import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.facebook.react.packagerconnection.PackagerConnectionSettings;

/**
 * Stand-in for React Native: developer settings of a debuggable instance, with the packager
 * address.
 */
public class DevInternalSettings implements DeveloperSettings {

    private final PackagerConnectionSettings mPackagerConnectionSettings;

    public DevInternalSettings(Context applicationContext) {
        mPackagerConnectionSettings = new PackagerConnectionSettings(applicationContext);
    }

    @Override
    public boolean isJSDevModeEnabled() {
        return true;
    }

    public PackagerConnectionSettings getPackagerConnectionSettings() {
        return mPackagerConnectionSettings;
    }
}
