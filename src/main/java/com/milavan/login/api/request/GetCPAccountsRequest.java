package com.milavan.login.api.request;

import com.milavan.login.api.GetCPAccountsResponse;
import com.litesuits.http.request.param.HttpParam;

/**
 * The CP accounts tied to the personal account of a session, for a scene.
 */
public class GetCPAccountsRequest extends BaseRequest<GetCPAccountsResponse> {
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("scene")
    public String scene;

    public GetCPAccountsRequest(String session_code, String scene) {
        this.session_code = session_code;
        this.scene = scene;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.getcpaccounts";
    }
}
