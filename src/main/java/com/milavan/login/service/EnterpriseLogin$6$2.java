package com.milavan.login.service;

import com.milavan.login.api.response.enterprise.EmployeeLoginResponse;
import com.milavan.login.data.Session;

import workflow.transform.FlowStep;

/**
 * The employee logged in with the auth code: the enterprise login succeeds with its session.
 */
class EnterpriseLogin$6$2 extends FlowStep<EmployeeLoginResponse, Session> {
    final EnterpriseLogin$6 this$1;

    EnterpriseLogin$6$2(EnterpriseLogin$6 callback) {
        this.this$1 = callback;
    }

    public Session end(EmployeeLoginResponse response) {
        EnterpriseLogin login = this$1.enterpriseLogin;
        Session session = login.sessionOf(response);
        login.succeed(session);
        return session;
    }
}
