/*
 * Groups three nested objects, a SessionDO, a UserInfoDO and a LoginSceneDO, read from the JSON
 * keys session, user_info and login_scene. The field names differ from those keys, so only the
 * JSONField names bind them. toString prints the session and the user info.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.login.api.LoginSceneDO;
import com.milavan.login.api.SessionDO;
import com.milavan.login.api.UserInfoDO;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class PersonalLoginResponse implements ApiModel {
    @JSONField(name = "session")
    public SessionDO sessionDO;
    @JSONField(name = "user_info")
    public UserInfoDO userInfoDO;
    @JSONField(name = "login_scene")
    public LoginSceneDO loginSceneDO;

    public PersonalLoginResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "PersonalLoginResponse{"
                + ", session=" + sessionDO
                + ", security_code=" + userInfoDO
                + '}';
    }
}
