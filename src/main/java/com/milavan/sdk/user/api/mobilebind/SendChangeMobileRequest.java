/*
 * Builds the request that sends an SMS code to the new number when the bound mobile is changed. It
 * reuses SendBindMobileResponse, so the returned security_code can go into
 * CheckChangeMobileRequest.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

public class SendChangeMobileRequest extends ApiBaseParam<SendBindMobileResponse> {

    /**
     * 用户输入的手机号直接进行传递
     */
    @HttpParam("mobile")
    public String cp_mobile;


    /**
     * The value is sent under the key mobile, not cp_mobile as in SendBindMobileCodeRequest, even
     * though both fields are named cp_mobile.
     */
    public SendChangeMobileRequest(String cp_mobile) {
        super();
        this.cp_mobile = cp_mobile;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.sendchangecpmobilecode";
    }

    @Override
    public String toString() {
        return
                "SendChangeMobileRequest{" +
                        "cp_mobile='" + cp_mobile + '\'' +
                        "} " +
                        super.toString();
    }
}
