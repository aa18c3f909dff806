/*
 * Negative button of the location-permission denial warning. It dismisses the warning and requests
 * fine location again under REQUEST_CODE, so the answer returns to onRequestPermissionsResult.
 */
package com.brivitro.ztohand.realname;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;


class RealNameActivity$6 implements DialogInterface.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$6(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, RealNameActivity.REQUEST_CODE);
    }
}
