/*
 * Dialog button listener that only dismisses the dialog. It is the positive button of the
 * location-permission rationale dialog.
 */
package com.brivitro.ztohand.realname.sender;

import android.content.DialogInterface;


class RealNameSenderInfoActivity$5 implements DialogInterface.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$5(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
