package com.milavan.wireless.cdss.core.compat;

import android.text.TextUtils;

import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.utils.CDSSLogger;

/**
 * Keeps the app version the topics were stored with.
 */
public class AppVersionManager {

    public static void updateAppVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        String stored = TopicManager.getInstance().getAppVersion();
        if (!version.equals(stored)) {
            CDSSLogger.i("INIT", "App version changed from {} to {}", stored, version);
            TopicManager.getInstance().saveAppVersion(version);
        }
    }
}
