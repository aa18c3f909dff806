/*
 * Handles the positive button of the dialog built in AppUpdateHelper.openAppSettings. After
 * dismissing that dialog, it opens the system app-details screen for this app's own package.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.ui.ZZTActivity;
import android.content.Intent;
import android.net.Uri;

final class AppUpdateHelper$6 implements ZTODialog.OnClickListener {

    final ZZTActivity activity;

    private static final String ENCODED_STRINGS = "YW5kcm9pZC5zZXR0aW5ncy5BUFBMSUNBVElPTl9ERVRBSUxTX1NFVFRJTkdT~cGFja2FnZQ==~";

    AppUpdateHelper$6(ZZTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" scheme plus the package name and a null fragment is the URI form the
        // app-details settings action reads to pick the app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
