package com.milavan.sdk.common.weex.action;

import android.content.Context;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.extend.module.CNCDispatcher;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own native actions Weex pages dispatch to (CNCDispatcher): "navigate" opens a route.
 */
public class WXActionManager {

    public static void init(Context context) {
        WeexManager.registAction("navigate", new CNCDispatcher.Action() {
            @Override
            public void onAction(Context context, Map<String, Object> params, JSCallback callback) {
                Object url = params == null ? null : params.get("url");
                boolean started = url != null && Phoenix.navigation(context, String.valueOf(url)).start();
                if (callback != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("success", started);
                    callback.invoke(result);
                }
            }
        });
    }
}
