package com.milavan.sdk.common.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app key of a CP (courier company) host app, read from its manifest meta-data
 * "milavan_app_key".
 */
public class CPAppKeySupplier implements AppKeySupplier {
    public static final String META_APP_KEY = "milavan_app_key";

    private final Context context;

    public CPAppKeySupplier(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String get() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object key = meta == null ? null : meta.get(META_APP_KEY);
            return key == null ? null : String.valueOf(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
