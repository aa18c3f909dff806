/*
 * Handles the Alipay authorization that EnterpriseLogin$4 starts through loadSign. With a
 * non-empty auth code, it stores the code on the EnterpriseLogin via access$502. It then sends a
 * ChangeCPUidRequest, with EnterpriseLogin$4$1$2 and EnterpriseLogin$4$1$1 attached. A missing
 * code or a request error goes to access$300 with a code and message.
 */
package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.enterprise.ChangeCPUidRequest;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.FlowBuilder;

class EnterpriseLogin$4$1 extends BindAlipayContract.GetAuthCallback
{

    final EnterpriseLogin$4 parent;

    EnterpriseLogin$4$1(EnterpriseLogin$4 action, Activity activity)
    {
        super(activity);
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        parent = action;
    }

    @Override
    public void onAuthSuccess(AlipayAuthResult result)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (result != null && !TextUtils.isEmpty(result.getAuthCode()))
        {
            // The code must be stored before the request is built, because the request reads it
            // back through access$500 and not from result.
            EnterpriseLogin.access$502(parent.enterpriseLogin, result.getAuthCode());
            // The request is built from access$700 and the stored code, then handed to FlowBuilder.a()
            // together with two nested handlers.
            FlowBuilder.a().d((new ChangeCPUidRequest(EnterpriseLogin.access$700(parent.enterpriseLogin), EnterpriseLogin.access$500(parent.enterpriseLogin))).startAction())
                    .d(new EnterpriseLogin$4$1$2(this))
                    .a(new EnterpriseLogin$4$1$1(this)).h();
            return;
        } else
        {
            // A null result or an empty auth code is reported with code -1000.
            EnterpriseLogin.access$300(parent.enterpriseLogin, "-1000", "\u83B7\u53D6\u652F\u4ED8\u5B9D\u52A0\u7B7E\u5931\u8D25\uFF01");
            return;
        }
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        EnterpriseLogin.access$300(parent.enterpriseLogin, errorCode + "", errorMessage);
    }
}
