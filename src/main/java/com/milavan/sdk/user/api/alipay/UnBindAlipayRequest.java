/*
 * Builds the unbinding request. It sends the same alipay_auth_code parameter as the bind requests
 * and is typed to expect a Boolean result.
 */
package com.milavan.sdk.user.api.alipay;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class UnBindAlipayRequest extends ApiBaseParam<Boolean> {

    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;

    /**
     * The code is stored as passed, and no value is checked here.
     */
    public UnBindAlipayRequest(String alipay_auth_code) {
        super();
        this.alipay_auth_code = alipay_auth_code;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.unbindingalipay";
    }

    @Override
    public String toString() {
        return "BindAlipayRequest{" +
                "alipay_auth_code='" + alipay_auth_code + '\'' +
                "} " + super.toString();
    }
}
