/*
 * Handles the cancel button of the location-services prompt in
 * AppUpdateHelper.showPermissionRationale: it only dismisses the dialog.
 */
package com.brivitro.ztohand.utils;

import android.content.DialogInterface;

final class AppUpdateHelper$4 implements DialogInterface.OnClickListener {

    AppUpdateHelper$4() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
