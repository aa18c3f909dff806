/*
 * Builds the request that logs in or registers an enterprise account. It sends an
 * EnterpriseAccountParam and a target account id and expects an EnterpriseSession back through
 * BaseRequest's type argument. Both parameters are public fields, so callers can still change them
 * after construction.
 */
package com.milavan.login.api.request;

import com.milavan.login.api.EnterpriseAccountParam;
import com.milavan.login.data.EnterpriseSession;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class EnterpriseLoginRequest extends BaseRequest<EnterpriseSession> {
    @HttpParam("user_info")
    public EnterpriseAccountParam user_info;
    @HttpParam("target_account_id")
    public String target_account_id;

    /**
     * Stores both arguments as given, with no null or empty checks.
     */
    public EnterpriseLoginRequest(EnterpriseAccountParam user_info, String target_account_id) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.user_info = user_info;
        this.target_account_id = target_account_id;
    }

    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fixed identifier of the enterprise register-and-login call.
        return "milavan.member.wireless.courier.cpregisterlogin";
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The first item carries its own leading comma, and user_info is printed through its own
        // toString before the parent's string is appended.
        return "EnterpriseLoginRequest{"
                + ", user_info=" + user_info
                + ", target_account_id='" + target_account_id + '\''
                + "} " + super.toString();
    }

}
