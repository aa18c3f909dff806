package com.milavan.sdk.common.weex.extend.module;

import com.milavan.login.support.SecurityStorage;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCSecurityKVStorage": texts a page keeps by key in the login SDK's secure storage.
 */
public class CNCSecurityKVStorage extends WXModule {
    static final String PREFIX = "weex_secure_";

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        SecurityStorage.persistString(mWXSDKInstance.getContext(), PREFIX + key, value);
        CNWXLocalStorageModule.answer(callback, true, value);
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        String value = SecurityStorage.getString(mWXSDKInstance.getContext(), PREFIX + key);
        CNWXLocalStorageModule.answer(callback, value != null, value);
    }
}
