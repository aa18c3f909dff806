/*
 * Runnable that shows a non-cancelable alert titled 提示 (Prompt) with val$message and one 确认
 * (Confirm) button. The button has a null listener, so tapping it only closes the dialog. It is
 * posted by the two-argument showDialog.
 */
package com.evrovel.zto.s;

import android.content.Context;
import android.app.AlertDialog;


final class UserPromptsUtils$3 implements Runnable {
    private static final String encodedMarkers = "~5o+Q56S6~56Gu6K6k~";
    final Context val$context;
    final String val$message;

    UserPromptsUtils$3(Context context, String message) {
        this.val$context = context;
        this.val$message = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(val$context).setTitle("提示").setMessage(val$message)
                .setPositiveButton("确认", null).setCancelable(false).show();
    }
}
