package com.evrovel.zto.s;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;


/**
 * Runnable that shows a non-cancelable alert titled 提示 (Prompt) with val$message and one 确认
 * (Confirm) button that runs val$onClickListener. If the listener is null, tapping the button only
 * closes the dialog. setCancelable(false) leaves that button as the only way out.
 */
final class UserPromptsUtils$5 implements Runnable {
    private static final String encodedMarkers = "~5o+Q56S6~56Gu6K6k~";
    final Context val$context;
    final DialogInterface.OnClickListener val$onClickListener;
    final String val$message;

    UserPromptsUtils$5(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        this.val$context = context;
        this.val$message = message;
        this.val$onClickListener = onClickListener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(val$context).setTitle("提示").setMessage(val$message)
                .setPositiveButton("确认", val$onClickListener).setCancelable(false).show();
    }
}
