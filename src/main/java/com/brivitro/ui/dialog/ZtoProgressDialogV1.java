package com.brivitro.ui.dialog;

import android.content.Context;

/**
 * 进度框（加载中），同 {@link ZtoProgressDialog}，另可设标题
 */
public class ZtoProgressDialogV1 extends ZtoProgressDialog {

    protected ZtoProgressDialogV1(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ZtoProgressDialogV1 create() {
            ZtoProgressDialogV1 dialog = new ZtoProgressDialogV1(context);
            dialog.setMessage(message != null ? message : title);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public ZtoProgressDialogV1 build() {
            return create();
        }
    }
}
