package com.brivitro.ztohand.realname;

import com.brivitro.base.ui.EditViewHelper;

/**
 * EditViewHelper's click callback gets no view argument, so it cannot tell which control fired.
 */
class RealNameActivity$11 implements EditViewHelper.OnClickListener {
    final RealNameActivity activity;

    RealNameActivity$11(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(){
        activity.billCodeEditText.setText("");
    }
}
