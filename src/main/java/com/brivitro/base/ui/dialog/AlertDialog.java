package com.brivitro.base.ui.dialog;

/**
 * 提示框的按钮回调（IBaseView.showAlertDialog 的一种形式）
 */
public final class AlertDialog {

    public interface ClickListener {
        void onPositiveButtonClicked();

        /**
         * 取消按钮；不关心时可不实现
         */
        default void onNegativeButtonClicked() {
            // the dialog is closed already: nothing else by default
        }
    }

    private AlertDialog() {
    }
}
