/*
 * Logs in a person with a payment authorization code and expects a PersonalLoginResponse. The
 * request carries the code passed to the constructor, the SDK version read from LoginManager when
 * the instance is built, and a fixed scene.
 */
package com.milavan.login.api.request;

import com.milavan.login.LoginManager;
import com.milavan.login.api.response.PersonalLoginResponse;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class LoginByAuthCodeRequest extends BaseRequest<PersonalLoginResponse> {
    @HttpParam("authcode")
    private String authcode = null;
    /**
     * Read from LoginManager.instance() during field initialization, before the constructor body
     * runs, so that singleton has to be ready before this request is created.
     */
    @HttpParam("sdk_version")
    private String sdk_version = LoginManager.instance().getVersion();
    /**
     * Never reassigned, so every instance sends BGX_APP.
     */
    @HttpParam("scene")
    private String scene = "BGX_APP";

    public LoginByAuthCodeRequest(String authcode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.authcode = authcode;
    }


    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fixed identifier of the auth-code login call.
        return "milavan.member.wireless.courier.loginbyalipayauthcode";
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // All three parameters appear in the text; the parent's string is not appended.
        return "LoginByAuthCodeRequest{"
                + "authcode='" + authcode + '\''
                + ", sdk_version='" + sdk_version + '\''
                + ", scene='" + scene + '\''
                + '}';
    }

}
