/*
 * Dialog button listener that dismisses the dialog and opens this app's details page in system
 * settings. There the user can grant location after a permanent refusal.
 */
package com.brivitro.ztohand.realname.sender;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


class RealNameSenderInfoActivity$7 implements DialogInterface.OnClickListener {
    private static final String encodedStrings = "YW5kcm9pZC5zZXR0aW5ncy5BUFBMSUNBVElPTl9ERVRBSUxTX1NFVFRJTkdT~cGFja2FnZQ==~";
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$7(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings action needs to know which app to show; the URI is built as package:<this
        // app's package name>.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
