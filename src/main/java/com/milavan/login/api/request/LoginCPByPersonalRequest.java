package com.milavan.login.api.request;

import com.milavan.login.data.PersonalSession;
import com.litesuits.http.request.param.HttpParam;

/**
 * Logs a personal account into the CP account of cp_code (the station service team, CN_FW).
 */
public class LoginCPByPersonalRequest extends BaseRequest<PersonalSession> {
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("cp_code")
    public String cp_code;
    @HttpParam("scene")
    public String scene;

    public LoginCPByPersonalRequest(String session_code, String cp_code, String scene) {
        this.session_code = session_code;
        this.cp_code = cp_code;
        this.scene = scene;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.logincpbypersonal";
    }
}
