package com.evrovel.zto.s;

import android.content.Context;
import android.content.DialogInterface;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.security.inner.enhance.x;

/**
 * Static helpers for dialogs, toasts and a waiting box; every overload forwards to x with its own
 * fixed id.
 */
public class UserPromptsUtils {
    public static void showDialog(Context context, String message) {
        x.v(50331658, context, message);
    }

    /**
     * The showDialog overloads are told apart only by parameter types and order. (message,
     * btnText, listener) and (message, listener, title) therefore reach different ids.
     */
    public static void showDialog(Context context, String message, String btnText, DialogInterface.OnClickListener onClickListener) {
        x.v(50331662, context, message, btnText, onClickListener);
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener onClickListener, String title) {
        x.v(50331661, context, message, onClickListener, title);
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        x.v(50331659, context, message, onClickListener);
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener firstClickListener, DialogInterface.OnClickListener secondClickListener) {
        x.v(50331660, context, message, firstClickListener, secondClickListener);
    }

    public static void showShortToast(Context context, String message) {
        x.v(50331664, context, message);
    }

    public static void showLongToast(Context context, String message) {
        x.v(50331663, context, message);
    }

    /**
     * The result of x is cast to KProgressHUD, so any other type fails with ClassCastException
     * here.
     */
    public static KProgressHUD showWaitingBox(Context context) {
        return (KProgressHUD) x.l(50331665, context);
    }
}
