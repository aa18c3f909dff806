package com.pelrofen.idcardscan.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Renews the stored licence of the ID-card scanner in the background after a local check passed.
 */
class AuthThread implements Runnable {
    private final SDK sdk;
    private final Context context;
    private final String packageName;
    private final String appKey;
    private final String signature;
    private final SharedPreferences preferences;

    AuthThread(SDK sdk, Context context, String packageName, String appKey, String signature, SharedPreferences preferences) {
        this.sdk = sdk;
        this.context = context;
        this.packageName = packageName;
        this.appKey = appKey;
        this.signature = signature;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        sdk.authenticate(context, packageName, appKey, signature, preferences);
    }
}
