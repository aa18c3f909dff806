package com.brivitro.ztohand.smssend.send;

import android.content.DialogInterface;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 提示框的“取消”
 */
public abstract class OnCancelCallBackListener implements ZTODialog.OnClickListener {

    public abstract void onCancel(DialogInterface dialog, int id);

    @Override
    public void onClick(ZTODialog dialog, int which) {
        onCancel(dialog.getDialog(), which);
    }
}
