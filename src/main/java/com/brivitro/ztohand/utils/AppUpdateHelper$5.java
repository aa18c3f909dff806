/*
 * Closes a platform dialog and opens the system app-details settings page for this app, where the
 * user can change its permissions.
 */
package com.brivitro.ztohand.utils;

import android.content.DialogInterface;

import com.brivitro.ztohand.ui.ZZTActivity;
import android.content.Intent;
import android.net.Uri;

final class AppUpdateHelper$5 implements DialogInterface.OnClickListener {

    final ZZTActivity activity;

    private static final String ENCODED_STRINGS = "YW5kcm9pZC5zZXR0aW5ncy5BUFBMSUNBVElPTl9ERVRBSUxTX1NFVFRJTkdT~cGFja2FnZQ==~";

    AppUpdateHelper$5(ZZTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts with a null fragment gives a "package:" URI built from the activity's own
        // package name, which is how the app-details action finds the target app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
