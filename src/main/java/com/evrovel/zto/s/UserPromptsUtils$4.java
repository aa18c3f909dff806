package com.evrovel.zto.s;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;


/**
 * Runnable that shows a non-cancelable alert whose title comes from the caller, with one 确认
 * (Confirm) button wired to val$onClickListener. The back key and outside touches cannot close it,
 * so the dialog ends only through that button. The constructor takes the title before the message,
 * unlike the showDialog overload that creates it.
 */
final class UserPromptsUtils$4 implements Runnable {
    private static final String delimiter = "~56Gu6K6k~";
    final Context val$context;
    final DialogInterface.OnClickListener val$onClickListener;
    final String val$message;
    final String val$title;

    UserPromptsUtils$4(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        this.val$context = context;
        this.val$title = title;
        this.val$message = message;
        this.val$onClickListener = onClickListener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(val$context).setTitle(val$title).setMessage(val$message)
                .setPositiveButton("确认", val$onClickListener).setCancelable(false).show();
    }
}
