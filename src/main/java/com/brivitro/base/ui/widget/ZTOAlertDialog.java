package com.brivitro.base.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * 通用的提醒框
 */
public class ZTOAlertDialog extends ZTODialog {
    public ZTOAlertDialog(Context context) {
        super(context);
    }

    /**
     * 无参的按钮回调。它同时是 ZTODialog.OnClickListener 和 View.OnClickListener，
     * 所以 setOnXxxListener(null) 也只有一个最具体的重载。
     */
    public interface OnAlertListener extends ZTODialog.OnClickListener, View.OnClickListener {
        void onClick();

        @Override
        default void onClick(ZTODialog dialog, int which) {
            onClick();
        }

        @Override
        default void onClick(View view) {
            onClick();
        }
    }

    /** 按钮的回调，拿到显示中的系统对话框 */
    public interface OnPositiveClickListener extends ZTODialog.OnClickListener {
        void onPositiveClick(android.app.AlertDialog dialog);

        @Override
        default void onClick(ZTODialog dialog, int which) {
            onPositiveClick((android.app.AlertDialog) dialog.getDialog());
        }
    }

    /** 确定按钮的回调 */
    public interface OnPositiveListener extends OnAlertListener {
        void onPositive();

        @Override
        default void onClick() {
            onPositive();
        }
    }
}
