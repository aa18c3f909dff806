package com.milavan.login.data;

import com.milavan.login.api.LoginSceneDO;
import com.milavan.login.api.SessionDO;
import com.milavan.login.api.UserInfoDO;

/**
 * The personal (primary) account of a login: its session, user and login scene.
 */
public class PersonalSession {
    public SessionDO sessionDO;
    public UserInfoDO userInfoDO;
    public LoginSceneDO loginSceneDO;
    private boolean firstLogin;

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }
}
