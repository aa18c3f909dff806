/*
 * Settings button of the location-services-off dialog. It dismisses the dialog and opens this
 * app's details page in system settings, addressed by a package-scheme URI built from the
 * activity's own package name.
 */
package com.brivitro.ztohand.realname;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


class RealNameActivity$8 implements DialogInterface.OnClickListener {
    private static final String ENCODED_KEYS = "YW5kcm9pZC5zZXR0aW5ncy5BUFBMSUNBVElPTl9ERVRBSUxTX1NFVFRJTkdT~cGFja2FnZQ==~";
    final RealNameActivity activity;

    RealNameActivity$8(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
