package com.brivitro.base.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 旧式对话框的按钮回调形式：点击时拿到对话框和被点的按钮。
 * Click 同时是 ZTODialog.OnClickListener，可直接交给 IBaseView.showAlertDialog。
 */
public final class MyDialog {
    private MyDialog() {
    }

    public interface Click extends ZTODialog.OnClickListener {
        void onClick(Dialog dialog, Button button);

        @Override
        default void onClick(ZTODialog dialog, int which) {
            Dialog d = dialog.getDialog();
            Button button = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : null;
            onClick(d, button);
        }
    }
}
