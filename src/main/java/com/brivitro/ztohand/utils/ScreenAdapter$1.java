/*
 * Configuration callback that ScreenAdapter.initAutoLayout registers on its first call. It
 * refreshes the stored font ratio when the configuration changes and logs low-memory notices.
 */
package com.brivitro.ztohand.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

final class ScreenAdapter$1
        implements ComponentCallbacks {
    final Application application;

    ScreenAdapter$1(Application application) {
        this.application = application;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Copies the application's current scaledDensity into scaleY, which the next
        // initAutoLayout divides by scaleX.
        if (newConfig != null && newConfig.fontScale > 0) {
            ScreenAdapter.updateScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    public void onLowMemory() {
        Logger.info("ScreenAdapter", "onLowMemory");
    }
}
