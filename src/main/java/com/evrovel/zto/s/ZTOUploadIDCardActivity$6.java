package com.evrovel.zto.s;

import android.content.DialogInterface;

import com.security.inner.enhance.x;

class ZTOUploadIDCardActivity$6 implements DialogInterface.OnClickListener
{

    final ZTOUploadIDCardActivity activity;

    ZTOUploadIDCardActivity$6(ZTOUploadIDCardActivity idCardActivity)
    {
        // Binds this dialog button handler to a single activity instance.
        this.activity = idCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        x.v(50331721, this, dialog, which);
    }
}
