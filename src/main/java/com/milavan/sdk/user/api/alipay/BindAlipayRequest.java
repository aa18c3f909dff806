/*
 * Builds the request for binding Alipay by authorization code. It sends alipay_auth_code and is
 * typed to expect a BindAlipayResponse.
 */
package com.milavan.sdk.user.api.alipay;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class BindAlipayRequest extends ApiBaseParam<BindAlipayResponse> {

    /**
     * 用户授权码
     */
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;

    /**
     * The code is stored as passed, with no check for null or empty values here.
     */
    public BindAlipayRequest(String alipay_auth_code) {
        super();
        this.alipay_auth_code = alipay_auth_code;
    }

    @Override
    public String methodName() {
        // The forced variant, BindAlipayForceRequest, sends the same parameter under a different
        // method name.
        return "milavan.member.wireless.courier.bindalipaybyauthcode";
    }

    @Override
    public String toString() {
        return "BindAlipayRequest{" +
                "alipay_auth_code='" + alipay_auth_code + '\'' +
                "} " + super.toString();
    }
}
