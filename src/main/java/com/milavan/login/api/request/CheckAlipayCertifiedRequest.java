/*
 * Asks the server whether the user behind a session code has passed payment-account certification,
 * with the result parsed as UserInfoDO through BaseRequest's type argument. It carries one
 * parameter, session_code, set once in the constructor, and methodName names the remote call.
 */
package com.milavan.login.api.request;

import com.milavan.login.api.UserInfoDO;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CheckAlipayCertifiedRequest extends BaseRequest<UserInfoDO> {
    /**
     * 会话id
     */
    @HttpParam("session_code")
    private String session_code;

    public CheckAlipayCertifiedRequest(String session_code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.session_code = session_code;
    }


    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The label is the fixed text shown here, and session_code is not printed; only the
        // parent's string follows.
        return "BindAlipayRequest{" +
                "} " + super.toString();
    }

    /**
     * Fixed remote method identifier for the certification check.
     */
    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "milavan.member.wireless.courier.isalipaycertified";
    }
}
