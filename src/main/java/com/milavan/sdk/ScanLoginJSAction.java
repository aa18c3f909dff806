package com.milavan.sdk;

import android.content.Context;

import com.milavan.login.LoginManager;
import com.milavan.sdk.common.weex.extend.module.CNCDispatcher;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The "scanLogin" action a page dispatches after scanning a login QR code: the code's auth code
 * goes to the login SDK's scan authorisation.
 */
public class ScanLoginJSAction implements CNCDispatcher.Action {
    @Override
    public void onAction(Context context, Map<String, Object> params, JSCallback callback) {
        Object authCode = params == null ? null : params.get("authCode");
        Map<String, Object> result = new HashMap<>();
        if (authCode == null || String.valueOf(authCode).isEmpty()) {
            result.put("success", false);
        } else {
            LoginManager.instance().scanAuth(context, String.valueOf(authCode));
            result.put("success", true);
        }
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
