package com.milavan.login.api.response.enterprise;

import com.milavan.login.api.LoginSceneDO;
import com.milavan.login.api.SessionDO;
import com.milavan.login.api.UserInfoDO;
import com.milavan.sdk.top.model.ApiModel;

import java.util.Map;

/**
 * The answer of an employee (CP account) login: one wrapped result per account type.
 */
public class EmployeeLoginResponse implements ApiModel {

    /** One account's login result: success, its session and user, or its error. */
    public static class EnterpriseSessionWrap implements ApiModel {
        public boolean success;
        public String error_code;
        public String error_message;
        public SessionDO sessionDO;
        public UserInfoDO userInfoDO;
        public LoginSceneDO loginSceneDO;
    }

    public Map<String, EnterpriseSessionWrap> accounts;
}
