/*
 * Builds a request that sends no parameters of its own to the isalipaycertified method. It is
 * typed to expect a UserInfoModel as the result.
 */
package com.milavan.sdk.user.api.alipay;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.milavan.sdk.user.api.login.UserInfoModel;

public class CheckAlipayCertifiedRequest extends ApiBaseParam<UserInfoModel> {

    /**
     * Nothing is set beyond what super() sets up.
     */
    public CheckAlipayCertifiedRequest() {
        super();
    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.isalipaycertified";
    }

    @Override
    public String toString() {
        return "BindAlipayRequest{" +
                "} " + super.toString();
    }
}
