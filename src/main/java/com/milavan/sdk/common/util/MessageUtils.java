package com.milavan.sdk.common.util;

/**
 * Short messages to the user.
 */
public class MessageUtils {

    public static void shortToast(String message) {
        Toasts.showShort(message);
    }

    public static void showToast(String message) {
        Toasts.showLong(message);
    }
}
