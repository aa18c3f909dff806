package com.milavan.login.service;

import workflow.ErrorListener;

/**
 * The CP uid could not be changed: the enterprise login fails with the server's error.
 */
class EnterpriseLogin$4$1$1 implements ErrorListener {
    final EnterpriseLogin$4$1 this$2;

    EnterpriseLogin$4$1$1(EnterpriseLogin$4$1 callback) {
        this.this$2 = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        EnterpriseLogin.access$000(this$2.parent.enterpriseLogin, throwable);
    }
}
