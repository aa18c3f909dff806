package com.milavan.login.service;

import com.milavan.login.api.response.enterprise.EmployeeLoginResponse;
import com.milavan.login.data.Session;

import workflow.transform.FlowStep;

/**
 * The CP uid was changed and the employee logged in again: the enterprise login succeeds with the
 * new session.
 */
class EnterpriseLogin$4$1$2 extends FlowStep<EmployeeLoginResponse, Session> {
    final EnterpriseLogin$4$1 this$2;

    EnterpriseLogin$4$1$2(EnterpriseLogin$4$1 callback) {
        this.this$2 = callback;
    }

    public Session end(EmployeeLoginResponse response) {
        EnterpriseLogin login = this$2.parent.enterpriseLogin;
        Session session = login.sessionOf(response);
        login.succeed(session);
        return session;
    }
}
