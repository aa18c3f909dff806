package com.milavan.sdk.common.weex.base;

import android.content.Context;

import com.milavan.sdk.common.weex.model.CNWXRequest;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.user.messagebox.MessageCenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * What a Weex page can read without a request: the message box ("session", and "message" of a
 * groupId) and the last answer of each api a page fetched.
 */
public class WXDataManager {
    private static final Map<String, Object> answers = new HashMap<>();
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    static synchronized void put(String api, Object data) {
        answers.put(api, data);
    }

    public static CNWXResponse getResponse(CNWXRequest request) {
        CNWXResponse<Object> response = new CNWXResponse<>();
        if ("session".equals(request.api)) {
            response.data = MessageCenterManager.getSessionBox();
        } else if ("message".equals(request.api)) {
            String groupId = request.data == null ? null : request.data.get("groupId");
            response.data = MessageCenterManager.getMessages(groupId);
        } else {
            synchronized (WXDataManager.class) {
                response.data = answers.get(request.api);
            }
        }
        response.success = response.data != null;
        return response;
    }
}
