/*
 * Serves message-box data to Weex pages. The session and message-list calls build a CNWXRequest
 * with a fixed api name and read the answer synchronously from WXDataManager. The unread count
 * comes from MessageCenterManager, wrapped in a CNMessage. Every result goes back through
 * WeexManager.getResponseMap and invokeAndKeepAlive. The session and count callbacks are also
 * registered with WeexManager under "session" and "getcount".
 */
package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.weex.base.WXDataManager;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNMessage;
import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.user.messagebox.MessageCenterManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public class CNWXMessageBoxModule extends WXModule {

    public static final String TAG = "CNWXMessageBoxModule";

    public CNWXMessageBoxModule() {
        super();
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
    }

    /**
     * The request carries only the api name "session" and no data map.
     */
    @JSMethod
    public void getMessageBoxWithKeepAliveCallback(JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXRequest request = new CNWXRequest();
        request.api = "session";
        Log.e(TAG, "getMessageBoxWithKeepAliveCallback request:" + request);
        CNWXResponse response = WXDataManager.getResponse(request);
        Log.e(TAG, "getMessageBoxWithKeepAliveCallback response:" + response);
        Log.e(TAG, "getMessageBoxWithKeepAliveCallback responseMap:" + WeexManager.getResponseMap(response));
        // Registered after the response is fetched but before it is delivered, under the same key
        // as the request api.
        WeexManager.addCallback("session", jsCallback);
        jsCallback.invokeAndKeepAlive(WeexManager.getResponseMap(response));
    }

    @JSMethod
    public void setMessageBoxGroupStatusReadWithGroupID(String groupid) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
    }

    /**
     * The page's groupsessionid is sent as the "groupId" entry. Unlike the other two calls, this
     * callback is not registered with WeexManager.
     */
    @JSMethod
    public void getMessageListWithGroupId(String groupsessionid, final JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNWXRequest request = new CNWXRequest();
        request.api = "message";
        Map<String, String> param = new HashMap<String, String>();
        param.put("groupId", groupsessionid);
        request.data = param;
        Log.e(TAG, "getMessageListWithGroupId request:" + request);
        CNWXResponse response = WXDataManager.getResponse(request);
        Log.e(TAG, "getMessageListWithGroupId response:" + response);
        Log.e(TAG, "getMessageListWithGroupId responseMap:" + WeexManager.getResponseMap(response));
        jsCallback.invokeAndKeepAlive(WeexManager.getResponseMap(response));
    }

    @JSMethod
    public void getUnreadMessageCount(final JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The count is wrapped as response data and success is always true. For example, 3 unread
        // messages become CNMessage(3).
        int count = MessageCenterManager.getUnreadMessageCount();
        CNWXResponse response = new CNWXResponse();
        response.success = true;
        CNMessage message = new CNMessage(count);
        response.data = message;
        WeexManager.addCallback("getcount", jsCallback);
        jsCallback.invokeAndKeepAlive(WeexManager.getResponseMap(response));
    }
}
