package com.brivitro.framework.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * 提示对话框：标题、内容（文字或自定义 View）、至多两个按钮，点击按钮后关闭并回调
 */
public class CommonDialog extends LoadingDialog {

    /** 按钮点击（对话框已关闭） */
    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog, View view);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final CommonDialog dialog;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitleText(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setContentView(View view) {
            dialog.setCustomView(view);
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            dialog.setPositiveButton(text, bind(listener));
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            dialog.setNegativeButton(text, bind(listener));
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

        public CommonDialog show() {
            dialog.show();
            return dialog;
        }

        private ButtonClickListener bind(OnButtonClickListener listener) {
            return d -> {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, d.getWindow() == null ? null : d.getWindow().getDecorView());
                }
            };
        }
    }
}
