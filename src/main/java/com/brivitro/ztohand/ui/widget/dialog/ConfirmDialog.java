package com.brivitro.ztohand.ui.widget.dialog;

import android.content.Context;

import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 确认/取消两个按钮的提示框，点哪个都先关闭再回调；不能点外面关闭
 */
public class ConfirmDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private final ZTODialog dialog;

    public ConfirmDialog(Context context, String message, final Callback callback) {
        this(context, message, "确定", "取消", callback);
    }

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText, final Callback callback) {
        dialog = new ZTOAlertDialog(context)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeCharSequence(cancelText)
                .setPositiveCharSequence(confirmText)
                .setOnNegativeListener((d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setOnPositiveListener((d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
