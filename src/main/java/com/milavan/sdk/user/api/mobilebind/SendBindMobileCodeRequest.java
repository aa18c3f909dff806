/*
 * Builds the request that sends a binding SMS code to the number the user entered. Its reply,
 * SendBindMobileResponse, holds the security_code that CheckBindMobileRequest needs along with
 * that code.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

/**
 * 发送绑定的验证码
 */
public class SendBindMobileCodeRequest extends ApiBaseParam<SendBindMobileResponse> {

    /**
     * 用户输入的手机号
     */
    @HttpParam("cp_mobile")
    public String cp_mobile;


    /**
     * Stores the number as entered, with no trimming or format check.
     */
    public SendBindMobileCodeRequest(String cp_mobile) {
        super();
        this.cp_mobile = cp_mobile;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.sendbindingcpmobilecode";
    }

    @Override
    public String toString() {
        return
                "SendBindMobileCodeRequest{" +
                        "mobile='" + cp_mobile + '\'' +
                        "} " +
                        super.toString();
    }
}
