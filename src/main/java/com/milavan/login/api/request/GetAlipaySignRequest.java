/*
 * Requests signing data for a target id from the server, with the result parsed as a plain String
 * through ApiAction's type argument. The single public field target_id is the only parameter sent.
 */
package com.milavan.login.api.request;

import com.milavan.sdk.top.model.ApiAction;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class GetAlipaySignRequest extends ApiAction<String> {
    @HttpParam("target_id")
    public String target_id;


    /**
     * Stores target_id as given; it stays public and can be changed before sending.
     */
    public GetAlipaySignRequest(String target_id) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.target_id = target_id;
    }


    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints target_id and then appends the parent's own string.
        return "GetAlipaySignRequest{" +
                "target_id='" + target_id + '\'' +
                "} " + super.toString();
    }

    /**
     * Fixed identifier of the sign-data call; it does not depend on target_id.
     */
    @Override
    public String methodName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "milavan.member.wireless.courier.getalipaysigndata";
    }
}
