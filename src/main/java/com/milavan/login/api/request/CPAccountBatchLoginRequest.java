package com.milavan.login.api.request;

import com.milavan.login.api.response.CPBatchLoginResponse;
import com.litesuits.http.request.param.HttpParam;

/**
 * Logs the personal account of a session into its CP accounts (cn_user_ids, comma-separated).
 */
public class CPAccountBatchLoginRequest extends BaseRequest<CPBatchLoginResponse> {
    @HttpParam("session_code")
    public String session_code;
    @HttpParam("cn_user_ids")
    public String cn_user_ids;
    @HttpParam("scene")
    public String scene;

    public CPAccountBatchLoginRequest(String session_code, String cn_user_ids, String scene) {
        this.session_code = session_code;
        this.cn_user_ids = cn_user_ids;
        this.scene = scene;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.cpaccountbatchlogin";
    }
}
