/*
 * Stand-in for LiteCommon (litesuits android-common, not served by Maven Central): a small working
 * replacement of the members the app calls.
 */
package com.litesuits.common.assist;

import android.content.Context;
import android.widget.Toast;

/** Shows toasts with the application context. f(msg) is the member name the app calls (a short toast). */
public class Toastor {
    private final Context context;

    public Toastor(Context context) {
        this.context = context.getApplicationContext();
    }

    public Toast f(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
