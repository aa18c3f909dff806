/*
 * Builds the request for the forced Alipay binding call. It carries one authorization code as the
 * alipay_auth_code parameter and is typed to expect a BindAlipayForceResponse back.
 */
package com.milavan.sdk.user.api.alipay;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class BindAlipayForceRequest extends ApiBaseParam<BindAlipayForceResponse> {

    /**
     * 用户授权码
     */
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;

    public BindAlipayForceRequest(String alipay_auth_code) {
        super();
        this.alipay_auth_code = alipay_auth_code;
    }

    @Override
    public String methodName() {
        // The field and parameter name match BindAlipayRequest, so this method name is the only
        // thing that sets the two requests apart.
        return "milavan.member.wireless.force.bind.alipay";
    }

    @Override
    public String toString() {
        return "BindAlipayForceRequest{" +
                "alipay_auth_code='" + alipay_auth_code + '\'' +
                "} " + super.toString();
    }
}
