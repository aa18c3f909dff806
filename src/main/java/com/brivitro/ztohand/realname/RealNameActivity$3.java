/*
 * Confirm button of the real-name explanation alert; it only dismisses the dialog and changes no
 * state.
 */
package com.brivitro.ztohand.realname;

import com.brivitro.base.ui.widget.ZTODialog;

class RealNameActivity$3 implements ZTODialog.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$3(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ZTODialog d, int which){
        d.dismiss();
    }
}
