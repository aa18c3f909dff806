package com.milavan.login.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.login.api.LoginSceneDO;
import com.milavan.login.api.SessionDO;
import com.milavan.login.api.UserInfoDO;

/**
 * The personal (primary) account of a login: its session, user and login scene.
 */
public class PersonalSession {
    @JSONField(name = "session")
    public SessionDO sessionDO;
    @JSONField(name = "user_info")
    public UserInfoDO userInfoDO;
    @JSONField(name = "login_scene")
    public LoginSceneDO loginSceneDO;
    private boolean firstLogin;

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }
}
