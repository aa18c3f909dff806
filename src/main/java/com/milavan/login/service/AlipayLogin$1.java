/*
 * Receives the result of an Alipay authorization started for an AlipayLogin and routes it on. A
 * non-empty auth code goes to loginByAuthCode on the object from access$100, together with the
 * callback from access$000. Otherwise, and on a request error, that callback gets onFail or
 * onCancel.
 */
package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.api.AlipayAuthResult;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class AlipayLogin$1 extends BindAlipayContract.GetAuthCallback
{

    final AlipayLogin alipayLogin;

    AlipayLogin$1(AlipayLogin login, Activity activity)
    {
        super(activity);
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        alipayLogin = login;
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
        // A null result and an empty auth code are treated the same way: both end in onFail with
        // code -1000 when a callback exists, and nothing happens when the callback is null.
        if (result != null && !TextUtils.isEmpty(result.getAuthCode()))
        {
            AlipayLogin.access$100(alipayLogin).loginByAuthCode(result.getAuthCode(), AlipayLogin.access$000(alipayLogin));
        } else
        if (AlipayLogin.access$000(alipayLogin) != null)
        {
            AlipayLogin.access$000(alipayLogin).onFail("-1000", "\u83B7\u53D6AuthCode\u5931\u8D25");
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
        // Code 5 is reported as a cancellation
        if (errorCode == 5)
        {
            AlipayLogin.access$000(alipayLogin).onCancel();
            return;
        }
        if (AlipayLogin.access$000(alipayLogin) != null)
        {
            // The int code becomes a string through concatenation with an empty string; for
            // example, 7 is passed as "7".
            AlipayLogin.access$000(alipayLogin).onFail(errorCode + "", errorMessage);
            return;
        }
    }
}
