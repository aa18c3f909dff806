/*
 * Asks the server to force a change of the account's mobile number and expects a Boolean result.
 * It sends the session code together with a security code and a check code. All three values are
 * set only in the constructor, which always overwrites their null initializers.
 */
package com.milavan.login.api.request;

import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ForceChangePhoneRequest extends BaseRequest<Boolean> {
    @HttpParam("session_code")
    private String session_code = null;
    @HttpParam("security_code")
    private String security_code = null;
    @HttpParam("check_code")
    private String check_code = null;

    /**
     * Arguments are stored as given; a null argument is sent as null.
     */
    public ForceChangePhoneRequest(String session_code, String security_code,
            String check_code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.session_code = session_code;
        this.security_code = security_code;
        this.check_code = check_code;
    }


    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fixed identifier of the forced mobile-change call.
        return "milavan.member.wireless.courier.force.change.mobile";
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints all three fields under the fixed label shown, so each code's value appears in the
        // output; the parent's string is not appended.
        return "LoginByAuthCodeRequest{"
                + "session_code='" + session_code + '\''
                + ", security_code='" + security_code + '\''
                + ", check_code='" + check_code + '\''
                + '}';
    }

}
