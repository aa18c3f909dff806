package com.milavan.login.service;

import com.milavan.login.data.Session;
import com.milavan.login.service.callback.ILogin;

/**
 * How the phone registration ended is how the enterprise login ends.
 */
class EnterpriseLogin$5$1 implements ILogin.LoginCallback {
    final EnterpriseLogin$5 this$1;

    EnterpriseLogin$5$1(EnterpriseLogin$5 callback) {
        this.this$1 = callback;
    }

    @Override
    public void onSuccess(Session session) {
        this$1.enterpriseLogin.succeed(session);
    }

    @Override
    public void onFail(String code, String message) {
        EnterpriseLogin.access$300(this$1.enterpriseLogin, code, message);
    }

    @Override
    public void onCancel() {
        ILogin.LoginCallback callback = EnterpriseLogin.access$200(this$1.enterpriseLogin);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
