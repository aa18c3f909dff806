/*
 * Positive button of the exit dialog. It only dismisses the dialog, so the user stays on the card
 * screen.
 */
package com.evrovel.zto.s;

import android.content.DialogInterface;


class ZTOUploadIDCardActivity$6 implements DialogInterface.OnClickListener
{

    final ZTOUploadIDCardActivity activity;

    ZTOUploadIDCardActivity$6(ZTOUploadIDCardActivity idCardActivity)
    {
        this.activity = idCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
