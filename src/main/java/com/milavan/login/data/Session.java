package com.milavan.login.data;

import com.milavan.login.api.response.enterprise.EmployeeLoginResponse;

import java.util.Map;

/**
 * Everything a login produced: the personal account, the CP accounts by cp code and the express
 * (kuaidi) account result. Stored as JSON under login_session_json.
 */
public class Session {
    private PersonalSession primaryAccount;
    private Map<String, EnterpriseSession> enterpriseAccounts;
    private EmployeeLoginResponse.EnterpriseSessionWrap kuaidiAccount;

    public PersonalSession getPrimaryAccount() {
        return primaryAccount;
    }

    public void setPrimaryAccount(PersonalSession primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    public Map<String, EnterpriseSession> getEnterpriseAccounts() {
        return enterpriseAccounts;
    }

    public void setEnterpriseAccounts(Map<String, EnterpriseSession> enterpriseAccounts) {
        this.enterpriseAccounts = enterpriseAccounts;
    }

    public EmployeeLoginResponse.EnterpriseSessionWrap getKuaidiAccount() {
        return kuaidiAccount;
    }

    public void setKuaidiAccount(EmployeeLoginResponse.EnterpriseSessionWrap kuaidiAccount) {
        this.kuaidiAccount = kuaidiAccount;
    }
}
