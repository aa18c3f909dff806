package com.brivitro.ztohand.realname.sender;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

class RealNameSenderInfoActivity$7 implements DialogInterface.OnClickListener {
    private static final String encodedStrings = "YW5kcm9pZC5zZXR0aW5ncy5BUFBMSUNBVElPTl9ERVRBSUxTX1NFVFRJTkdT~cGFja2FnZQ==~";
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$7(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * arg1 is the clicked button constant or list item index, as for any
     * DialogInterface.OnClickListener.
     */
    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        x.v(83886595, this, dialog, arg1);
    }
}
