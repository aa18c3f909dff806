package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.CourierSDK;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCDate": the server's time (the device clock corrected by the last time sync), in epoch
 * milliseconds.
 */
public class CNWXDateModule extends WXModule {

    @JSMethod
    public void getServerTime(JSCallback callback) {
        CourierSDK sdk = CourierSDK.instance();
        CNWXLocalStorageModule.answer(callback, true, sdk.getCurrentTimeMillis() + sdk.getDeviation());
    }
}
