/*
 * Builds the request that asks whether the bound mobile may be changed, sending only
 * alipay_auth_code.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

/**
 * 获取改绑后的手机号是否可以绑定
 */
public class CheckMobileCanChangeRequest extends ApiBaseParam<String> {

    /**
     * 支付宝授权签约码
     */
    @HttpParam("alipay_auth_code")
    public String alipay_auth_code;


    /**
     * Its type argument is String, so the reply is read as a plain string, not as a model class
     * like the other replies here.
     */
    public CheckMobileCanChangeRequest(String alipay_auth_code) {
        super();
        this.alipay_auth_code = alipay_auth_code;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.changecpmobilecheck";
    }

    @Override
    public String toString() {
        return 
            "CheckMobileCanChangeRequest{" + 
                "alipay_auth_code='" + alipay_auth_code + '\''+
                "} " +
            super.toString();
    }
}
