/*
 * Removes the link between the user and a payment account by sending an authorization code and the
 * session code, expecting a Boolean result through ApiAction's type argument. It matches
 * BindAlipayRequest field for field and differs only in methodName, the toString label and the
 * result type.
 */
package com.milavan.login.api.request;

import com.milavan.sdk.top.model.ApiAction;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UnBindAlipayRequest extends ApiAction<Boolean> {
    /**
     * Public, so it can be reassigned after construction, while session_code can only be set
     * through the constructor.
     */
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;
    @HttpParam("session_code")
    private String session_code;


    public UnBindAlipayRequest(String alipay_auth_code, String session_code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.alipay_auth_code = alipay_auth_code;
        this.session_code = session_code;
    }


    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Leaves session_code out of the text and shows only the authorization code and the
        // parent's string.
        return "UnBindAlipayRequest{" +
                "alipay_auth_code='" + alipay_auth_code + '\'' +
                "} " + super.toString();
    }

    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fixed identifier of the unbinding call.
        return "milavan.member.wireless.courier.unbindingalipay";
    }
}
