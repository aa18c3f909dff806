package com.brivitro.framework.ui.dialog;

import android.app.Activity;

/**
 * 对话框的构建入口
 */
public class Dialogs {

    /**
     * 文字对话框：标题、内容与按钮
     */
    public static class DialogBuilder {
        private final LoadingDialog dialog;

        public DialogBuilder(Activity activity) {
            dialog = new LoadingDialog(activity);
        }

        public DialogBuilder title(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public DialogBuilder message(String message) {
            dialog.setMessage(message);
            return this;
        }

        public DialogBuilder positiveButton(String text, LoadingDialog.ButtonClickListener listener) {
            dialog.setPositiveButton(text, listener);
            return this;
        }

        public DialogBuilder negativeButton(String text, LoadingDialog.ButtonClickListener listener) {
            dialog.setNegativeButton(text, listener);
            return this;
        }

        public DialogBuilder cancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public DialogBuilder canceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public LoadingDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
