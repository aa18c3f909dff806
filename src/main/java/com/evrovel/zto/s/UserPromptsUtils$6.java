package com.evrovel.zto.s;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;


/**
 * Runnable that shows a non-cancelable alert titled 提示 (Prompt) whose single button label comes
 * from val$str and whose click runs val$onClickListener. The constructor takes the label as
 * btnText and stores it in val$str. With cancel disabled, the user must press that button to leave
 * the dialog.
 */
final class UserPromptsUtils$6 implements Runnable {
    private static final String delimiter = "~5o+Q56S6~";
    final Context val$context;
    final DialogInterface.OnClickListener val$onClickListener;
    final String val$message;
    final String val$str;

    UserPromptsUtils$6(Context context, String message, String btnText, DialogInterface.OnClickListener onClickListener) {
        this.val$context = context;
        this.val$message = message;
        this.val$str = btnText;
        this.val$onClickListener = onClickListener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(val$context).setTitle("提示").setMessage(val$message)
                .setPositiveButton(val$str, val$onClickListener).setCancelable(false).show();
    }
}
