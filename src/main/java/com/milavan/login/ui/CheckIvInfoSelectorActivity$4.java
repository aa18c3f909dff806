/*
 * Handles an Alipay authorization started from CheckIvInfoSelectorActivity. On success it runs a
 * workflow that sends the auth code and an identifier built from the activity's static parameters
 * to a check request. The response then goes to a next step and a final callback, both nested
 * handlers holding this object. On failure it hides the progress dialog and shows a toast.
 */
package com.milavan.login.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.enterprise.CheckAlipayRequest;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.WorkflowConfig;

class CheckIvInfoSelectorActivity$4 extends BindAlipayContract.GetAuthCallback {
    final CheckIvInfoSelectorActivity outer;

    CheckIvInfoSelectorActivity$4(CheckIvInfoSelectorActivity selectorActivity, Activity activity) {
        super(activity);
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        this.outer = selectorActivity;
    }

    @Override
    public void onAuthSuccess(AlipayAuthResult result) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // cp_code and cp_user_id are joined with a pipe, so "A1" and "42" give "A1|42". Both come
        // from static state on the activity, which must already be filled when authorization
        // succeeds.
        String osn = CheckIvInfoSelectorActivity._param.cp_code + "|" + CheckIvInfoSelectorActivity._param.cp_user_id;
        WorkflowConfig.create().
                first(new CheckAlipayRequest(result.getAuthCode(), osn).startAction()).
                next(new CheckIvInfoSelectorActivity$4$2(this)).
                callback(new CheckIvInfoSelectorActivity$4$1(this)).
                execute();
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        outer.dismissProgressDialog();
        // The literal 1 equals Toast.LENGTH_LONG. An empty message falls back to a fixed default
        // text.
        Toast.makeText(outer, TextUtils.isEmpty(message) ? "获取支付宝信息失败！" : message, 1).show();
    }
}
