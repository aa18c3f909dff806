/*
 * Acts as an Action step for an EnterpriseLogin. On success, it asks the login's _service to
 * loadSign with an EnterpriseLogin$4$1 callback bound to the Activity from access$400. On failure,
 * it forwards the code and message to access$300.
 */
package com.milavan.login.service;

import com.milavan.login.service.callback.Action;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class EnterpriseLogin$4
    implements Action
{

    final EnterpriseLogin enterpriseLogin;

    EnterpriseLogin$4(EnterpriseLogin login)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        enterpriseLogin = login;
    }

    @Override
    public void onAction(Object obj)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        // The untyped onAction casts its argument to Boolean and delegates, so a non-Boolean
        // argument throws ClassCastException here.
        onAction((Boolean)obj);
    }

    public void onAction(Boolean result)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        enterpriseLogin._service.loadSign(new EnterpriseLogin$4$1(this, EnterpriseLogin.access$400(enterpriseLogin)));
    }

    @Override
    public void onFail(String code, String message)
    {
        if (this == null)
        {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        EnterpriseLogin.access$300(enterpriseLogin, code + "", message);
    }
}
