package com.milavan.sdk.user.push;

import android.os.Build;

/**
 * The device's model and brand, as the sync service is told them.
 */
class PhoneUtils {

    static String getModel() {
        return Build.MODEL;
    }

    static String getBrand() {
        return Build.BRAND;
    }
}
