package com.milavan.sdk.common.weex.extend.module;

import android.app.ProgressDialog;
import android.content.Context;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.WeakHashMap;

/**
 * "loadingProgress": a page shows and hides its loading dialog.
 */
public class CNWXLoadingProgressModule extends WXModule {
    private static final WeakHashMap<Context, ProgressDialog> dialogs = new WeakHashMap<>();

    @JSMethod
    public void show(String message) {
        Context context = mWXSDKInstance.getContext();
        ProgressDialog dialog = dialogs.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialogs.put(context, dialog);
        }
        dialog.setMessage(message == null ? "" : message);
        dialog.show();
    }

    @JSMethod
    public void hide() {
        ProgressDialog dialog = dialogs.remove(mWXSDKInstance.getContext());
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
