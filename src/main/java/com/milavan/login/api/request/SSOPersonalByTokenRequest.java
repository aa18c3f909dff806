package com.milavan.login.api.request;

import com.milavan.login.data.PersonalSession;
import com.litesuits.http.request.param.HttpParam;

/**
 * Single sign-on into the personal account once the identity check gave its token.
 */
public class SSOPersonalByTokenRequest extends BaseRequest<PersonalSession> {
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("iv_token")
    public String iv_token;
    @HttpParam("device_id")
    public String device_id;
    @HttpParam("scene")
    public String scene;

    public SSOPersonalByTokenRequest(String session_code, String iv_token, String device_id, String scene) {
        this.session_code = session_code;
        this.iv_token = iv_token;
        this.device_id = device_id;
        this.scene = scene;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.ssopersonalbyivtoken";
    }
}
