package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 提示框按钮：确定为 onConfirm（check 为提示框上的勾选，此提示框没有勾选项时为 false），取消为 onCancel
 */
public abstract class AlertCallback implements ZTODialog.OnClickListener {

    public abstract void onConfirm(boolean check);

    public abstract void onCancel();

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        if (which == ZTODialog.BUTTON_POSITIVE) {
            onConfirm(false);
        } else {
            onCancel();
        }
    }
}
