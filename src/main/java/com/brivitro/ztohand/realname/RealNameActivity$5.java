/*
 * Positive button of the location-permission denial warning; it only dismisses the warning and
 * does not request the permission again.
 */
package com.brivitro.ztohand.realname;

import android.content.DialogInterface;


class RealNameActivity$5 implements DialogInterface.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$5(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
