/*
 * Runnable that shows val$message as a long toast in val$context. UserPromptsUtils posts it to the
 * main looper, so a caller on any thread can use it.
 */
package com.evrovel.zto.s;

import android.content.Context;
import android.widget.Toast;


final class UserPromptsUtils$2 implements Runnable {
    private static final String delimiter = "~";
    final Context val$context;
    final String val$message;

    UserPromptsUtils$2(Context context, String message) {
        this.val$context = context;
        this.val$message = message;
    }

    @Override
    public void run() {
        Toast.makeText(val$context, val$message, Toast.LENGTH_LONG).show();
    }
}
