package com.brivitro.framework.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 内容为自定义 View 的对话框
 */
public class CustomDialog {

    /** 对话框建好后交出，内容 View 借此控制它 */
    public interface DialogListener {
        void onCreated(LoadingDialog dialog);
    }

    public static class Builder {
        private final LoadingDialog dialog;

        public Builder(Activity activity) {
            dialog = new LoadingDialog(activity);
        }

        public Builder setContentView(View view) {
            dialog.setCustomView(view);
            return this;
        }

        public Builder setDialogListener(DialogListener listener) {
            dialog.setOnCreatedListener(listener == null ? null : listener::onCreated);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public LoadingDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
