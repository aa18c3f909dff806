/*
 * Forces a personal login or registration using an authorization code together with an iv_token,
 * expecting a PersonalLoginResponse. Besides the two constructor values, it sends sdk_version and
 * current_device_id, both read from the LoginManager singleton when the object is built, and a
 * fixed scene value.
 */
package com.milavan.login.api.request;

import com.milavan.login.LoginManager;
import com.milavan.login.api.response.PersonalLoginResponse;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ForceLoginByAuthCodeRequest extends BaseRequest<PersonalLoginResponse> {
    @HttpParam("iv_token")
    private String iv_token = null;
    @HttpParam("auth_code")
    private String auth_code = null;
    /**
     * These initializers run before the constructor body, so LoginManager.instance() must already
     * be usable whenever a request is created. The values are captured once per instance, not at
     * send time.
     */
    @HttpParam("sdk_version")
    private String sdk_version = LoginManager.instance().getVersion();
    @HttpParam("current_device_id")
    private String current_device_id = LoginManager.instance().getDeviceID();
    /**
     * Never reassigned, so every instance sends BGX_APP.
     */
    @HttpParam("scene")
    private String scene = "BGX_APP";

    public ForceLoginByAuthCodeRequest(String auth_code, String iv_token) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.auth_code = auth_code;
        this.iv_token = iv_token;
    }


    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fixed identifier of the forced auth-code login call.
        return "milavan.member.wireless.courier.force.loginregisterbyivtoken.authcode";
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // iv_token and current_device_id are left out of the text, and the label is the fixed
        // string shown.
        return "LoginByAuthCodeRequest{"
                + "authcode='" + auth_code + '\''
                + ", sdk_version='" + sdk_version + '\''
                + ", scene='" + scene + '\''
                + '}';
    }

}
