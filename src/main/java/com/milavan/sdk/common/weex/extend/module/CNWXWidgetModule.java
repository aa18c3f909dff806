package com.milavan.sdk.common.weex.extend.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.milavan.sdk.common.util.Toasts;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "widgets": small device services for pages: copying a text to the clipboard.
 */
public class CNWXWidgetModule extends WXModule {

    @JSMethod
    public void copy(String text, JSCallback callback) {
        ClipboardManager clipboard = (ClipboardManager) mWXSDKInstance.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        boolean copied = clipboard != null && text != null;
        if (copied) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            Toasts.showShort("已复制");
        }
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("success", copied);
            callback.invoke(result);
        }
    }
}
