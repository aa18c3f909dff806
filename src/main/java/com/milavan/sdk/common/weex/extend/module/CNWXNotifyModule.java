package com.milavan.sdk.common.weex.extend.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.user.push.NotificationHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * "notify": a page puts a notification in the status bar ({id, title, content, url}); tapping it
 * opens the route url.
 */
public class CNWXNotifyModule extends WXModule {

    @JSMethod
    public void show(String param) {
        JSONObject options = JSON.parseObject(param);
        if (options == null) {
            return;
        }
        Integer id = options.getInteger("id");
        new NotificationHelper().showNotification(mWXSDKInstance.getContext(), id == null ? 0 : id,
                options.getString("title"), options.getString("content"), options.getString("url"));
    }
}
