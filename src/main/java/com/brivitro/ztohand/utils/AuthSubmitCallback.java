/*
 * Handles the bind endpoint's reply. A network failure or a rejected response shows a toast on the
 * helper's activity, and an accepted one calls the helper's AuthCallback. Both are read through
 * the helper when the reply arrives, so a release or a new authorize call in between changes where
 * the outcome goes.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.ztohand.api.entity.response.AuthResponse;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

class AuthSubmitCallback implements NetCallback {
    final AlipayAuthHelper helper;

    AuthSubmitCallback(AlipayAuthHelper helper) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object t) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        // Assumes the API delivers an AuthResponse; any other type throws ClassCastException.
        handleResponse((AuthResponse) t);
    }

    @Override
    public void onFail(int errorCode, String message) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ToastUtil.toast(AlipayAuthHelper.accessActivity(helper), "" + message);
    }

    public void handleResponse(AuthResponse response) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null reply gets a fixed busy-server message, and a false status shows the server's
        // message; only a true status reaches onAuthorized, and only if a callback is still set.
        if (response == null) {
            ToastUtil.toast(AlipayAuthHelper.accessActivity(helper), "服务器繁忙，请稍后再试");
        } else if (!response.isStatus()) {
            ToastUtil.toast(AlipayAuthHelper.accessActivity(helper), response.getMessage());
        } else {
            if (AlipayAuthHelper.accessCallback(helper) != null) {
                AlipayAuthHelper.accessCallback(helper).onAuthorized();
            }
        }
    }
}
