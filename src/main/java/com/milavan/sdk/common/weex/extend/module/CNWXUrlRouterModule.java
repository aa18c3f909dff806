package com.milavan.sdk.common.weex.extend.module;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.common.weex.model.CNWXPopParameter;
import com.milavan.sdk.common.weex.model.CNWXPushParameter;
import com.milavan.sdk.router.Otto;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNNavigator": a page opens a route or page url (push), optionally closing itself, or closes
 * itself, optionally going back to a given page with a result (pop).
 */
public class CNWXUrlRouterModule extends WXModule {

    @JSMethod
    public void push(String param, JSCallback callback) {
        CNWXPushParameter push = JSON.parseObject(param, CNWXPushParameter.class);
        Context context = mWXSDKInstance.getContext();
        boolean started = push != null && push.url != null && Phoenix.navigation(context, push.url).start();
        if (started && push.closeSelf && context instanceof Activity) {
            ((Activity) context).finish();
        }
        answer(callback, started);
    }

    @JSMethod
    public void pop(String param, JSCallback callback) {
        CNWXPopParameter pop = param == null ? null : JSON.parseObject(param, CNWXPopParameter.class);
        if (pop != null && pop.url != null) {
            Otto.setPopTarget(pop.url);
            Otto.setPopResult(pop.data);
        }
        Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        answer(callback, true);
    }

    private static void answer(JSCallback callback, boolean success) {
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("success", success);
            callback.invoke(result);
        }
    }
}
