/*
 * Handles the negative button of the new-version dialog: it only dismisses the dialog, and no
 * update is started.
 */
package com.brivitro.ztohand.utils;

import android.content.DialogInterface;

final class AppUpdateHelper$3 implements DialogInterface.OnClickListener {

    AppUpdateHelper$3() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
