/*
 * Renews a personal login from a refresh token and a session code, with the response parsed as
 * PersonalLoginResponse. Along with the two constructor values, it sends client_type, which
 * nothing here changes from android.
 */
package com.milavan.login.api.request;

import com.milavan.login.api.response.PersonalLoginResponse;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class LoginByRefreshTokenRequest extends BaseRequest<PersonalLoginResponse> {
    @HttpParam("refresh_token")
    private String refresh_token = null;
    @HttpParam("session_code")
    private String session_code = null;
    /**
     * The only client label sent; no constructor argument or other member changes it.
     */
    @HttpParam("client_type")
    private String client_type = "android";

    /**
     * Both arguments replace the null initializers and are stored without checks.
     */
    public LoginByRefreshTokenRequest(String refresh_token, String session_code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.refresh_token = refresh_token;
        this.session_code = session_code;
    }


    /**
     * Fixed identifier of the refresh-token login call.
     */
    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "milavan.member.wireless.courier.loginbyrefreshtoken";
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints all three fields, including the refresh token itself, and does not append the
        // parent's string.
        return "LoginByRefreshTokenRequest{"
                + "refresh_token='" + refresh_token + '\''
                + ", session_code='" + session_code + '\''
                + ", client_type='" + client_type + '\''
                + '}';
    }

}
