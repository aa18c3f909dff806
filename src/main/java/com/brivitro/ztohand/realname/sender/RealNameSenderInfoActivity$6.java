package com.brivitro.ztohand.realname.sender;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

class RealNameSenderInfoActivity$6 implements DialogInterface.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$6(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the main thread, as all dialog button callbacks do.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        x.v(83886594, this, dialog, which);
    }
}
