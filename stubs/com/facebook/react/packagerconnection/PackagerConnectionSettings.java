package com.facebook.react.packagerconnection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stand-in for React Native: where the development server (packager) is, kept in the app's
 * default preferences under React Native's key.
 */
public class PackagerConnectionSettings {

    private static final String PREFS_DEBUG_SERVER_HOST_KEY = "debug_http_host";
    private final SharedPreferences mPreferences;

    public PackagerConnectionSettings(Context applicationContext) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    public String getDebugServerHost() {
        return mPreferences.getString(PREFS_DEBUG_SERVER_HOST_KEY, "localhost:8081");
    }

    public void setDebugServerHost(String host) {
        mPreferences.edit().putString(PREFS_DEBUG_SERVER_HOST_KEY, host).apply();
    }
}
