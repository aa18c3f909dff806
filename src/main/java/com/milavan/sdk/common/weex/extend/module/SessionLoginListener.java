/*
 * Relays a login outcome to a Weex callback by filling a CNWXResponse that the caller supplies.
 * refreshToken builds it with the refreshed Session and calls onSuccess directly, which stores the
 * session as data. onFailure copies the error's message and code instead. Both do nothing when the
 * callback is null. Because the response object is shared with the caller, the fields set here are
 * the ones serialized by WeexManager.getResponseMap.
 */
package com.milavan.sdk.common.weex.extend.module;

import com.milavan.login.data.Session;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.sdk.user.LoginError;
import com.milavan.sdk.user.LoginListener;
import com.taobao.weex.bridge.JSCallback;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 刷新session后把结果回传给weex
 */
class SessionLoginListener implements LoginListener {

    final JSCallback callback;
    final CNWXResponse response;
    final Session data;

    /**
     * The callback, the caller's response object and the session are kept as given. They are
     * filled in only when one of the listener methods runs.
     */
    SessionLoginListener(JSCallback callback, CNWXResponse response, Session session) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.callback = callback;
        this.response = response;
        data = session;
    }

    @Override
    public void onSuccess() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Without a callback the response is left untouched.
        if (callback != null) {
            response.success = true;
            response.data = data;
            callback.invoke(WeexManager.getResponseMap(response));
        }
    }

    @Override
    public void onFailure(LoginError loginerror) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (callback != null) {
            response.success = false;
            if (loginerror != null) {
                response.error = loginerror.message;
                // The numeric code is turned into a string by appending it to an empty string, so
                // code 401 becomes "401", matching the loginError.code + "" used in refreshToken.
                response.errorCode = (new StringBuilder()).append("").append(loginerror.code).toString();
            }
            callback.invoke(WeexManager.getResponseMap(response));
        }
    }
}
