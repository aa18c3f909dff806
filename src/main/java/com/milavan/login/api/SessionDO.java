package com.milavan.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

/**
 * A login's session: the session code requests carry and the refresh token that renews it.
 */
public class SessionDO implements ApiModel {
    @JSONField(name = "session_code")
    public String session_code;
    @JSONField(name = "refresh_token")
    public String refresh_token;

    @Override
    public String toString() {
        return "SessionDO{session_code present=" + (session_code != null) + "}";
    }
}
