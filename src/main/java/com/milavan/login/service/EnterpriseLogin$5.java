/*
 * Handles an Alipay authorization for an EnterpriseLogin. A successful authorization launches
 * RegisterPAccountWithPhoneActivity with the Activity from access$400, the value from access$500
 * and an EnterpriseLogin$5$1 callback. A request error goes to access$300 with the code turned
 * into a string.
 */
package com.milavan.login.service;

import android.app.Activity;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.ui.phone.RegisterPAccountWithPhoneActivity;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class EnterpriseLogin$5 extends BindAlipayContract.GetAuthCallback
{

    final EnterpriseLogin enterpriseLogin;

    EnterpriseLogin$5(EnterpriseLogin login, Activity activity)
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
        // The auth code inside result is not read here; the activity receives whatever access$500
        // returns at this moment.
        RegisterPAccountWithPhoneActivity.action(EnterpriseLogin.access$400(enterpriseLogin), EnterpriseLogin.access$500(enterpriseLogin), new EnterpriseLogin$5$1(this));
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
