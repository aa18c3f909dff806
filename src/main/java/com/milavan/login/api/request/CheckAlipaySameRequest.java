/*
 * Asks whether a payment authorization code belongs to the same account already tied to the
 * session, with a Boolean result through BaseRequest. Three HttpParam fields form the request:
 * scene, session_code and alipay_auth_code.
 */
package com.milavan.login.api.request;

import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CheckAlipaySameRequest extends BaseRequest<Boolean> {
    /**
     * The only constructor always overwrites this default, so a caller passing null sends null
     * rather than "1".
     */
    @HttpParam("scene")
    private String scene = "1";
    @HttpParam("session_code")
    private String session_code;
    @HttpParam("alipay_auth_code")
    private String alipay_auth_code;

    public CheckAlipaySameRequest(String session_code, String alipay_auth_code, String scene) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.session_code = session_code;
        this.alipay_auth_code = alipay_auth_code;
        this.scene = scene;
    }

    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fixed identifier of the same-account check; it does not vary with scene.
        return "milavan.member.wireless.is.same.alipay";
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // None of the three fields appear in the text; only the fixed label and the parent's
        // string do.
        return "CheckAlipaySameResponse{"
                + "} " + super.toString();
    }

}
