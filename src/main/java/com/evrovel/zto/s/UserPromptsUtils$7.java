package com.evrovel.zto.s;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;


/**
 * Runnable that shows a non-cancelable two-button alert titled 提示 (Prompt). The positive button
 * always runs val$onClickListener, and its label depends on the second listener: null gives 确认
 * (Confirm), anything else gives 重新认证 (Re-authenticate). The negative 取消 (Cancel) button is always
 * shown and runs val$onClickListener1; when that listener is null, the button only closes the
 * dialog.
 */
final class UserPromptsUtils$7 implements Runnable {
    private static final String encodedMarkers = "~5Y+W5raI~5o+Q56S6~56Gu6K6k~6YeN5paw6K6k6K+B~";
    final Context val$context;
    final DialogInterface.OnClickListener val$onClickListener;
    final DialogInterface.OnClickListener val$onClickListener1;
    final String val$message;

    UserPromptsUtils$7(Context context, String message, DialogInterface.OnClickListener firstListener, DialogInterface.OnClickListener secondListener) {
        this.val$context = context;
        this.val$message = message;
        this.val$onClickListener = firstListener;
        this.val$onClickListener1 = secondListener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(val$context).setTitle("提示").setMessage(val$message)
                .setPositiveButton(val$onClickListener1 == null ? "确认" : "重新认证", val$onClickListener)
                .setNegativeButton("取消", val$onClickListener1).setCancelable(false).show();
    }
}
