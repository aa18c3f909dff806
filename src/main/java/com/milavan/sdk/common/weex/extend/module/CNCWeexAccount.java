package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.webview.model.UserModel;
import com.milavan.sdk.user.account.AccountService;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCWeexAccount": the signed-in account of a session type ("" for the default one): the user and
 * its session code; nothing when signed out.
 */
public class CNCWeexAccount extends WXModule {

    @JSMethod
    public void getAccount(String sessionType, JSCallback callback) {
        AccountService accounts = CourierSDK.instance().accountService();
        boolean byType = sessionType != null && !sessionType.isEmpty();
        User user = byType ? accounts.userInfo(sessionType) : accounts.userInfo();
        Session session = byType ? accounts.session(sessionType) : accounts.session();
        if (user == null || session == null || !session.isOK()) {
            CNWXLocalStorageModule.answer(callback, false, null);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("user", new UserModel(user));
        data.put("session_code", session.getSession());
        CNWXLocalStorageModule.answer(callback, true, data);
    }
}
