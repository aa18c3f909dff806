package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.CourierSDK;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCSecurity": the security rules the gateway sent after login (JSON text; null before any).
 */
public class CNWXSecurityModule extends WXModule {

    @JSMethod
    public void getSecurityRule(JSCallback callback) {
        String rule = CourierSDK.instance().getSecurityRule();
        CNWXLocalStorageModule.answer(callback, rule != null, rule);
    }
}
