package com.milavan.login.support;

import android.content.Context;

/**
 * The login SDK's secure storage: the host's ISecurityStorage once set (initSDK), else the
 * default one. The last non-null context seen is kept, since callers pass the trigger activity,
 * which is null outside a login.
 */
public class SecurityStorage {
    private static final ISecurityStorage DEFAULT = new ISecurityStorage() {
    };
    private static ISecurityStorage securityStorage;
    private static Context appContext;

    public static void setSecurityStorage(ISecurityStorage storage) {
        securityStorage = storage;
    }

    private static ISecurityStorage storage() {
        return securityStorage != null ? securityStorage : DEFAULT;
    }

    private static Context context(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (appContext == null) {
            throw new IllegalStateException("no context for the secure storage");
        }
        return appContext;
    }

    public static void persistString(Context context, String key, String value) {
        storage().persistString(context(context), key, value);
    }

    public static String getString(Context context, String key) {
        return storage().getString(context(context), key);
    }
}
