package com.milavan.sdk.common.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A modal "please wait" dialog over an activity.
 */
public class PorgressBarHelper {
    private final Activity activity;
    private ProgressDialog dialog;

    public PorgressBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialog(String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
