/*
 * Handles the positive button of the new-version dialog. It closes the dialog, then opens
 * AppUpdateHelper.updateUrl with an ACTION_VIEW intent.
 */
package com.brivitro.ztohand.utils;

import android.content.DialogInterface;

import com.brivitro.base.ui.BaseActivity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

final class AppUpdateHelper$2 implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    AppUpdateHelper$2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // While updateUrl is null or empty, the button only closes the dialog and launches
        // nothing.
        if (!TextUtils.isEmpty(AppUpdateHelper.updateUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUpdateHelper.updateUrl)));
        }
    }
}
