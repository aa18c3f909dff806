/*
 * Dialog button listener that dismisses the dialog and then asks again for fine location. It is
 * attached to the rationale dialog's negative button.
 */
package com.brivitro.ztohand.realname.sender;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;


class RealNameSenderInfoActivity$6 implements DialogInterface.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$6(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uses RealNameSenderPresenter.REQUEST_LOCATION as the request code, so the answer comes
        // back through the activity's onRequestPermissionsResult with that code.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, RealNameSenderPresenter.REQUEST_LOCATION);
    }
}
