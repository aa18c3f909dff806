package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.util.Toasts;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * "toast": a short message on screen.
 */
public class CNWXToastModule extends WXModule {

    @JSMethod
    public void show(String message) {
        if (message != null) {
            Toasts.showShort(message);
        }
    }
}
