package com.milavan.login.support;

import android.content.Context;
import android.util.Base64;

/**
 * The host's secure key-value storage for the login session. A host that keeps no storage of its
 * own uses these defaults: a private preferences file holding Base64 values.
 */
public interface ISecurityStorage {
    String FILE = "cn_login_security";

    default void persistString(Context context, String key, String value) {
        String encoded = value == null ? null : Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, encoded).apply();
    }

    default String getString(Context context, String key) {
        String encoded = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
        return encoded == null ? null : new String(Base64.decode(encoded, Base64.NO_WRAP));
    }
}
