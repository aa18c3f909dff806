/*
 * Handles errors from the EmployeeLoginByAuthCodeRequest chain that EnterpriseLogin$6 sends. A
 * TopException whose resolved code is 383 goes to onFail on the callback from access$200, when
 * that callback exists. Every other error, including 383 with no callback, is passed whole to
 * access$000.
 */
package com.milavan.login.service;

import android.text.TextUtils;

import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopError;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.ErrorListener;

class EnterpriseLogin$6$1
    implements ErrorListener
{

    final EnterpriseLogin$6 parent;

    EnterpriseLogin$6$1(EnterpriseLogin$6 callback)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        parent = callback;
    }

    @Override
    public void onError(Throwable throwable)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (throwable instanceof TopException)
        {
            TopError topError = ((TopException)throwable).topError;
            String code;
            // A non-empty sub_code takes precedence over code. For example, sub_code "383" with
            // code 40 gives "383", and an empty sub_code with code 383 also gives "383".
            if (!TextUtils.isEmpty(topError.sub_code))
            {
                code = topError.sub_code;
            } else
            {
                code = "" + topError.code;
            }
            // The message likewise prefers a non-empty sub_msg and otherwise falls back to msg as
            // a string, so a null msg becomes the text null.
            String message = !TextUtils.isEmpty(topError.sub_msg) ? topError.sub_msg : "" + topError.msg;
            // Error 383 goes to the login callback directly
            if ("383".equals(code) && EnterpriseLogin.access$200(parent.enterpriseLogin) != null)
            {
                EnterpriseLogin.access$200(parent.enterpriseLogin).onFail(code, message);
                return;
            }
        }
        EnterpriseLogin.access$000(parent.enterpriseLogin, throwable);
    }
}
