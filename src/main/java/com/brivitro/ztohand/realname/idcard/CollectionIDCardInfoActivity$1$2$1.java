package com.brivitro.ztohand.realname.idcard;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * "Go and recharge" of the balance dialog: opens the recharge plans.
 */
class CollectionIDCardInfoActivity$1$2$1 implements ZTODialog.OnClickListener {
    final CollectionIDCardInfoActivity$1$2 outer;

    CollectionIDCardInfoActivity$1$2$1(CollectionIDCardInfoActivity$1$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        outer.outer.activity.startPurScan();
    }
}
