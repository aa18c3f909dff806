package com.brivitro.framework.ui.dialog;

import android.app.Activity;

/**
 * 常用对话框
 */
public class DialogHelper {

    /**
     * 显示加载框（转圈与文字）并返回它
     */
    public static LoadingDialog createLoadingDialog(Activity activity, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(activity).setLoading(true).setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
