package com.milavan.sdk.common.template;

import android.content.DialogInterface;

/** "取消": nothing is sent, the dialog closes. */
class SmsTemplateNegativeListener implements DialogInterface.OnClickListener {
    final SmsTemplateClickListener click;

    SmsTemplateNegativeListener(SmsTemplateClickListener click) {
        this.click = click;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
