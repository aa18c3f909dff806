package com.milavan.sdk.router;

import android.content.Context;
import android.os.Bundle;

import com.milavan.phoenix.Phoenix;

/**
 * Opens a route with extras.
 */
public class Router {
    public static boolean startBy(Context context, String url, Bundle extras) {
        com.milavan.phoenix.Navigation navigation = Phoenix.navigation(context, url);
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                if (v instanceof String) {
                    navigation.putString(key, (String) v);
                } else if (v instanceof Boolean) {
                    navigation.putBoolean(key, (Boolean) v);
                } else if (v instanceof Integer) {
                    navigation.putInt(key, (Integer) v);
                } else if (v instanceof Long) {
                    navigation.putLong(key, (Long) v);
                } else if (v instanceof java.io.Serializable) {
                    navigation.putSerializable(key, (java.io.Serializable) v);
                } else if (v instanceof android.os.Parcelable) {
                    navigation.putParcelable(key, (android.os.Parcelable) v);
                }
            }
        }
        return navigation.start();
    }
}
