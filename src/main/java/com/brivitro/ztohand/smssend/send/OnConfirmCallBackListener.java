package com.brivitro.ztohand.smssend.send;

import android.content.DialogInterface;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 提示框的“确认”
 */
public abstract class OnConfirmCallBackListener implements ZTODialog.OnClickListener {

    public abstract void onConfirm(DialogInterface dialogInterface, int i);

    @Override
    public void onClick(ZTODialog dialog, int which) {
        onConfirm(dialog.getDialog(), which);
    }
}
