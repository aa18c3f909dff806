/*
 * Turns a failed workflow step into a failure report on the callback captured by the enclosing
 * UserInfoChange$5 handler. A TopException that carries a TopError reports that error's sub-level
 * message and code, or the top-level ones when those are empty. Every other case reports the fixed
 * code "-1000" with a fixed message.
 */
package com.milavan.login.service;

import android.text.TextUtils;

import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopError;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.ErrorHandler;

class UserInfoChange$5$1 implements ErrorHandler {
    final UserInfoChange$5 outer;

    UserInfoChange$5$1(UserInfoChange$5 o) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        this.outer = o;
    }

    @Override
    public void onError(Throwable throwable) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (throwable instanceof TopException) {
        TopError error = ((TopException) throwable).topError;
        if (error!=null) {
            String errmsg = "";
            String errcode = "";
            // Sub-fields win when non-empty. Otherwise the top-level value is appended to "",
            // which turns a null msg into the text "null" rather than null. The code below works
            // the same way, so with an empty sub_code and a code of 7 the result is "7".
            if (!TextUtils.isEmpty(error.sub_msg)) {
                errmsg = error.sub_msg;
            }else{
                errmsg += error.msg;
            }
            if (!TextUtils.isEmpty(error.sub_code)) {
                errcode = error.sub_code;
            }else{
                errcode += error.code;
            }
            outer.val$callback.onFail(errcode,errmsg);
        }else{
            if (outer.val$callback!=null) {
                outer.val$callback.onFail("-1000","验证支付宝失败");
            }
        }
    }
    else{
        if (outer.val$callback!=null) {
            outer.val$callback.onFail("-1000","验证支付宝失败");
        }
    }
    }
}
