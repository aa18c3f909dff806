/*
 * Item handler for the document-type chooser. It writes the resident ID card label to both the
 * country ID-type view (through setIdType) and the Zhejiang document-type view, then dismisses the
 * chooser.
 */
package com.brivitro.ztohand.realname;

import android.content.DialogInterface;


class RealNameActivity$2 implements DialogInterface.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$2(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        activity.setIdType("居民身份证");
        activity.zhejiangDocumentType.setText("居民身份证");
        dialog.dismiss();
    }
}
