package com.brivitro.ztohand.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Keeps the Application it was built with. Every configuration change arrives at
 * onConfigurationChanged with the new Configuration.
 */
final class ScreenAdapter$1
        implements ComponentCallbacks {
    final Application application;

    ScreenAdapter$1(Application application) {
        this.application = application;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        com.security.inner.enhance.x.v(83887111, this, newConfig);
    }

    public void onLowMemory() {
        com.security.inner.enhance.x.v(83887112, this);
    }
}
