package com.brivitro.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 信息框 / 确认框：一个确定按钮，或确定加取消
 */
public class CommonDialog {

    /** 确定按钮 */
    public interface OnOKListener {
        void onClick(CommonDialog dialog);
    }

    /** 确认框的确定按钮 */
    public interface OnClickListener extends OnOKListener {
    }

    private final AlertDialog dialog;

    private CommonDialog(Context context, String title, String message, String ok, String cancel,
                         final OnOKListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, (d, which) -> {
                    if (okListener != null) {
                        okListener.onClick(this);
                    } else {
                        dismiss();
                    }
                });
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, which) -> dismiss());
        }
        dialog = builder.create();
    }

    /**
     * 信息框：只有确定按钮
     */
    public static CommonDialog info(Context context, String title, String message, String ok, OnOKListener listener) {
        CommonDialog commonDialog = new CommonDialog(context, title, message, ok, null, listener);
        commonDialog.show();
        return commonDialog;
    }

    /**
     * 确认框：确定和取消，取消只关闭
     */
    public static CommonDialog confirm(Context context, String title, String message, String ok, String cancel, OnClickListener listener) {
        CommonDialog commonDialog = new CommonDialog(context, title, message, ok, cancel, listener);
        commonDialog.show();
        return commonDialog;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
