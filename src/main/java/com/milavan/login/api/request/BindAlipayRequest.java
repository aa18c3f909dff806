/*
 * Describes one remote call that links a payment account to the signed-in user by sending an
 * authorization code with the session code. The response is parsed as BindAlipayResponse through
 * the ApiAction type argument. The HttpParam-tagged fields give the parameter names, and
 * methodName gives the remote method identifier.
 */
package com.milavan.login.api.request;

import com.milavan.login.api.response.BindAlipayResponse;
import com.milavan.sdk.top.model.ApiAction;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class BindAlipayRequest extends ApiAction<BindAlipayResponse> {
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;
    @HttpParam("session_code")
    private String session_code;


    /**
     * Only assigns the two values; neither is checked for null or empty.
     */
    public BindAlipayRequest(String alipay_auth_code, String session_code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.alipay_auth_code = alipay_auth_code;
        this.session_code = session_code;
    }


    /**
     * Prints only alipay_auth_code, leaves session_code out, and appends the parent's string after
     * the closing brace.
     */
    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "BindAlipayRequest{" +
                "alipay_auth_code='" + alipay_auth_code + '\'' +
                "} " + super.toString();
    }

    /**
     * Returns a fixed identifier, so every instance targets the same remote method whatever its
     * field values.
     */
    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "milavan.member.wireless.courier.bindalipaybyauthcode";
    }
}
