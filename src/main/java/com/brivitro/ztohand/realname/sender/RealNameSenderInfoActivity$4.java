/*
 * ZTODialog button listener that only dismisses the dialog. It is the confirm action of the avatar
 * check dialog shown by showResult.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.base.ui.widget.ZTODialog;

class RealNameSenderInfoActivity$4 implements ZTODialog.OnClickListener {
    final RealNameSenderInfoActivity activity;

    RealNameSenderInfoActivity$4(RealNameSenderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ZTODialog ztoDialog, int i) {
        ztoDialog.dismiss();
    }
}
