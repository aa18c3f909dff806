/*
 * Builds the request for the getalipaysigndata method. It sends one target_id and is typed to
 * expect the result as a plain String.
 */
package com.milavan.sdk.user.api.alipay;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class GetAlipaySignRequest extends ApiBaseParam<String> {
    @HttpParam("target_id")
    public String target_id;

    /**
     * Unlike the sibling requests, super() is not written out here, but Java calls it implicitly
     * with the same effect.
     */
    public GetAlipaySignRequest(String target_id) {
        this.target_id = target_id;
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.getalipaysigndata";
    }

    @Override
    public String toString() {
        return "GetAlipaySignRequest{" +
                "target_id='" + target_id + '\'' +
                "} " + super.toString();
    }
}
