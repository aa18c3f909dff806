/*
 * Negative button of the exit dialog. It reports onCancel to the host callback when one is set,
 * then finishes only this activity, not every screen in the SDK list.
 */
package com.evrovel.zto.s;

import android.content.DialogInterface;


class ZTOUploadIDCardActivity$7 implements DialogInterface.OnClickListener
{

    final ZTOUploadIDCardActivity activity;

    ZTOUploadIDCardActivity$7(ZTOUploadIDCardActivity idCardActivity)
    {
        this.activity = idCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (ZTOFaceSDK.getInstance().callback != null) {
            ZTOFaceSDK.getInstance().callback.onCancel();
        }
        activity.finish();
    }
}
