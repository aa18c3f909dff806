package com.milavan.login.api.request;

import com.milavan.login.data.PersonalSession;
import com.litesuits.http.request.param.HttpParam;

/**
 * From a CP account's session into the personal account behind it (single sign-on).
 */
public class SSOPersonalRequest extends BaseRequest<PersonalSession> {
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("device_id")
    public String device_id;
    @HttpParam("scene")
    public String scene;

    public SSOPersonalRequest(String session_code, String device_id, String scene) {
        this.session_code = session_code;
        this.device_id = device_id;
        this.scene = scene;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.ssopersonal";
    }
}
