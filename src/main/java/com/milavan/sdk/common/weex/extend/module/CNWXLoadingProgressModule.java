package com.milavan.sdk.common.weex.extend.module;

import android.app.ProgressDialog;
import android.content.Context;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * "loadingProgress": a page shows and hides its loading dialog.
 */
public class CNWXLoadingProgressModule extends WXModule {
    private static final WeakHashMap<Context, WeakReference<ProgressDialog>> dialogs = new WeakHashMap<>();

    @JSMethod
    public void show(String message) {
        Context context = mWXSDKInstance.getContext();
        WeakReference<ProgressDialog> ref = dialogs.get(context);
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialogs.put(context, new WeakReference<>(dialog));
        }
        dialog.setMessage(message == null ? "" : message);
        dialog.show();
    }

    @JSMethod
    public void hide() {
        WeakReference<ProgressDialog> ref = dialogs.remove(mWXSDKInstance.getContext());
        ProgressDialog dialog = ref == null ? null : ref.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
