/*
 * Relays the outcome of an Alipay authorization into the account-change flow. A non-empty auth
 * code is sent with the captured session code to UserInfoChange.requestAuthCode, whose reply goes
 * to a nested handler that holds this object. A failed authorization request is reported to the
 * captured Action instead.
 */
package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.service.callback.Action;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class UserInfoChange$1 extends BindAlipayContract.GetAuthCallback {
    final UserInfoChange userInfoChange;

    final /* synthetic */ String val$sessionCode;
    final /* synthetic */ Action val$callback;

    UserInfoChange$1(UserInfoChange change,Activity activity, String sessionCode, Action callback) {
        super(activity);
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        this.userInfoChange = change;
        this.val$sessionCode = sessionCode;
        this.val$callback = callback;
    }

    @Override
    public void onAuthSuccess(final AlipayAuthResult result) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null result or an empty auth code stops here without calling the caller's callback, so
        // the caller then gets neither success nor failure.
        if (result != null && !TextUtils.isEmpty(result.getAuthCode())){
            UserInfoChange.requestAuthCode(userInfoChange, this.val$sessionCode, result.getAuthCode(), "1", new UserInfoChange$1$1(this));
        }
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (val$callback!=null) {
            // The int code becomes a string by concatenation, so 401 becomes "401", and an empty
            // message is replaced by a fixed default text.
            val$callback.onFail(errorCode+"",TextUtils.isEmpty(message) ? "获取支付宝加签失败！" : message);
        }
    }
}
