package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.util.PreferencesUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCLocalStorage": texts a page keeps by key across launches (the SDK's preferences, under a
 * "weex_" prefix).
 */
public class CNWXLocalStorageModule extends WXModule {
    static final String PREFIX = "weex_";

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        PreferencesUtils.putString(PREFIX + key, value);
        answer(callback, true, value);
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        String value = PreferencesUtils.getString(PREFIX + key, null);
        answer(callback, value != null, value);
    }

    @JSMethod
    public void removeItem(String key, JSCallback callback) {
        PreferencesUtils.putString(PREFIX + key, null);
        answer(callback, true, null);
    }

    static void answer(JSCallback callback, boolean success, Object data) {
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("success", success);
            result.put("data", data);
            callback.invoke(result);
        }
    }
}
