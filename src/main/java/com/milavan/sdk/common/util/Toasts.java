package com.milavan.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown with the context and gravity given once through register.
 */
public class Toasts {

    private static Context context;
    private static int gravity = -1;

    public static void register(Context context, int gravity) {
        Toasts.context = context.getApplicationContext();
        Toasts.gravity = gravity;
    }

    private static void show(CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, duration);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_LONG);
        }
    }
}
