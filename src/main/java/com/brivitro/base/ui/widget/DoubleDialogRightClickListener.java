package com.brivitro.base.ui.widget;

/**
 * 双按钮对话框的右按钮：点击后关闭对话框，再交给 doRightClick（带对话框类型）
 */
public abstract class DoubleDialogRightClickListener implements ZTODialog.OnClickListener {
    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        doRightClick(dialog.getDialogType(), dialog);
    }

    protected abstract void doRightClick(int dialogType, ZTODialog dialog);
}
