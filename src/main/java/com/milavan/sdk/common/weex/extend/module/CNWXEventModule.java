package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.jump.WXUrlParser;
import com.milavan.sdk.common.weex.model.CNWXNotify;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "event": pages listen for named events and post them to each other; a posted event's data
 * reaches the page that listens for its name.
 */
public class CNWXEventModule extends WXModule {

    @JSMethod
    public void addEventListener(String eventName, JSCallback callback) {
        WeexManager.addCallback(eventName, callback);
    }

    @JSMethod
    public void postEvent(String param) {
        CNWXNotify notify = WXUrlParser.parseNotifyRequestParam(param);
        if (notify == null || notify.eventName == null) {
            return;
        }
        CNWXResponse<Object> response = new CNWXResponse<>();
        response.success = true;
        response.data = notify.data;
        WeexManager.invokeAndKeepAlive(notify.eventName, response);
    }
}
