package com.milavan.login.api.request.enterprise;

import com.milavan.login.api.request.BaseRequest;
import com.litesuits.http.request.param.HttpParam;

/**
 * Whether the Alipay account of an auth code is the one of a CP user (osn: "cp_code|cp_user_id").
 */
public class CheckAlipayRequest extends BaseRequest<Boolean> {
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;
    @HttpParam("osn")
    public String osn;

    public CheckAlipayRequest(String alipay_auth_code, String osn) {
        this.alipay_auth_code = alipay_auth_code;
        this.osn = osn;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.checkalipay";
    }
}
