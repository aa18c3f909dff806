package com.brivitro.base.ui.widget;

/**
 * 单按钮对话框：点击后关闭对话框，再交给 singleDialogClick
 */
public abstract class SingleDialogClickListener implements ZTODialog.OnClickListener {
    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        singleDialogClick(dialog);
    }

    protected abstract void singleDialogClick(ZTODialog dialog);
}
