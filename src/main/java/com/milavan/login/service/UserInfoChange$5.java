package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.BindAlipayRequest;
import com.milavan.login.api.response.BindAlipayResponse;
import com.milavan.login.service.callback.Action;

import workflow.SuccessListener;
import workflow.WorkflowConfig;

/**
 * The new Alipay account is authorised: it is bound to the session; the caller is told whether the
 * binding took.
 */
class UserInfoChange$5 extends BindAlipayContract.GetAuthCallback {
    final UserInfoChange userInfoChange;
    final String val$sessionCode;
    final Action val$callback;

    UserInfoChange$5(UserInfoChange change, Activity activity, String sessionCode, Action callback) {
        super(activity);
        this.userInfoChange = change;
        this.val$sessionCode = sessionCode;
        this.val$callback = callback;
    }

    @Override
    public void onAuthSuccess(AlipayAuthResult result) {
        if (result == null || TextUtils.isEmpty(result.getAuthCode())) {
            if (val$callback != null) {
                val$callback.onFail("-1000", "获取支付宝加签失败！");
            }
            return;
        }
        WorkflowConfig.create().from(new BindAlipayRequest(result.getAuthCode(), val$sessionCode).startAction())
                .onSuccess(new SuccessListener<BindAlipayResponse>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(BindAlipayResponse response) {
                        if (val$callback != null) {
                            val$callback.onAction(response != null && response.biz_success);
                        }
                    }
                })
                .onError(new UserInfoChange$5$1(this))
                .start();
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        if (val$callback != null) {
            val$callback.onFail(errorCode + "", TextUtils.isEmpty(message) ? "获取支付宝加签失败！" : message);
        }
    }
}
