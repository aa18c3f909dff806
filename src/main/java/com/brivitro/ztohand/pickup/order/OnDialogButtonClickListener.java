package com.brivitro.ztohand.pickup.order;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 对话框按钮：点击后关闭对话框，byPositive 为是否点的确定
 */
public abstract class OnDialogButtonClickListener implements ZTODialog.OnClickListener {

    public abstract void onDialogButtonClick(boolean byPositive);

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        onDialogButtonClick(which == ZTODialog.BUTTON_POSITIVE);
    }
}
