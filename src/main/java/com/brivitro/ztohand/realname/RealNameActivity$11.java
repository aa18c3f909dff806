package com.brivitro.ztohand.realname;

import com.brivitro.base.ui.EditViewHelper;

/**
 * The bill field's scan icon (EditViewHelper's right icon; the clear view beside the field clears it).
 */
class RealNameActivity$11 implements EditViewHelper.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$11(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(){
        activity.openBillScanner();
    }
}
