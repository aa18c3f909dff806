package com.milavan.sdk.common.weex.extend.module;

import com.alibaba.fastjson.JSON;
import com.milavan.sdk.CourierSDK;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCConfig": what a page needs to know of the SDK: its version, the app version, the channel, the
 * environment and the server-sent configuration.
 */
public class CNWXConfigModule extends WXModule {

    @JSMethod
    public void getConfig(JSCallback callback) {
        CourierSDK sdk = CourierSDK.instance();
        Map<String, Object> data = new HashMap<>();
        data.put("sdkVersion", sdk.getSdkVersion());
        data.put("appVersion", sdk.getAppVersion());
        data.put("channel", sdk.getChannel());
        data.put("env", String.valueOf(sdk.getSdkEnv()));
        data.put("simple", sdk.isSimpleMode());
        data.put("config", sdk.getConfigData() == null ? null : JSON.toJSON(sdk.getConfigData()));
        Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("data", data);
        callback.invoke(result);
    }
}
