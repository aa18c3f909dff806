/*
 * Handles the Alipay authorization for an EnterpriseLogin. With a non-empty auth code, it stores
 * the code via access$502 and sends an EmployeeLoginByAuthCodeRequest built from access$700 and
 * that stored code. EnterpriseLogin$6$2 and the EnterpriseLogin$6$1 error listener are attached to
 * the request. A missing code or a request error is reported through access$300.
 */
package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.request.enterprise.EmployeeLoginByAuthCodeRequest;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.FlowBuilder;

class EnterpriseLogin$6 extends BindAlipayContract.GetAuthCallback
{

    final EnterpriseLogin enterpriseLogin;

    EnterpriseLogin$6(EnterpriseLogin login, Activity activity)
    {
        super(activity);
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        enterpriseLogin = login;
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
            // The order matters here: the request reads the code back through access$500, so it
            // must be stored before the request constructor runs.
            EnterpriseLogin.access$502(enterpriseLogin, result.getAuthCode());
            FlowBuilder.a().d((new EmployeeLoginByAuthCodeRequest(EnterpriseLogin.access$700(enterpriseLogin), EnterpriseLogin.access$500(enterpriseLogin))).startAction())
                    .e(new EnterpriseLogin$6$2(this))
                    .a(new EnterpriseLogin$6$1(this)).h();
        } else
        {
            // A null result or an empty auth code is reported with code -1000, the same code
            // EnterpriseLogin$4$1 uses for its matching case.
            EnterpriseLogin.access$300(enterpriseLogin, "-1000", "\u83B7\u53D6\u652F\u4ED8\u5B9D\u52A0\u7B7E\u5F02\u5E38");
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
        EnterpriseLogin.access$300(enterpriseLogin, errorCode + "", errorMessage);
    }
}
