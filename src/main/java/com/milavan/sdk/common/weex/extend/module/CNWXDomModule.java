package com.milavan.sdk.common.weex.extend.module;

import android.app.Activity;
import android.view.View;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCDom": the size of the page's visible area in pixels.
 */
public class CNWXDomModule extends WXModule {

    @JSMethod
    public void getViewport(JSCallback callback) {
        java.util.Map<String, Object> data = new java.util.HashMap<>();
        if (mWXSDKInstance.getContext() instanceof Activity) {
            View content = ((Activity) mWXSDKInstance.getContext()).findViewById(android.R.id.content);
            data.put("width", content == null ? 0 : content.getWidth());
            data.put("height", content == null ? 0 : content.getHeight());
        }
        CNWXLocalStorageModule.answer(callback, !data.isEmpty(), data);
    }
}
