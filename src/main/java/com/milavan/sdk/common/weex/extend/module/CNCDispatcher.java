package com.milavan.sdk.common.weex.extend.module;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCDispatcher": a page calls a native action registered with WeexManager.registAction by name.
 */
public class CNCDispatcher extends WXModule {

    /** A native action pages may dispatch to. */
    public interface Action {
        void onAction(android.content.Context context, Map<String, Object> params, JSCallback callback);
    }

    @JSMethod
    public void dispatch(String name, JSONObject params, JSCallback callback) {
        Action action = WeexManager.getAction(name);
        if (action == null) {
            if (callback != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("success", false);
                result.put("error", "no action " + name);
                callback.invoke(result);
            }
            return;
        }
        action.onAction(mWXSDKInstance.getContext(), params, callback);
    }
}
