package com.brivitro.base.ui.widget;

/**
 * 双按钮对话框的左按钮：点击后关闭对话框，再交给 doLeftClick（带对话框类型）
 */
public abstract class DoubleDialogLeftClickListener implements ZTODialog.OnClickListener {
    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        doLeftClick(dialog.getDialogType(), dialog);
    }

    protected abstract void doLeftClick(int dialogType, ZTODialog dialog);
}
