/*
 * Builds the request that checks the SMS code for the new number when the bound mobile is changed.
 * It shares CheckBindMobileResponse as its reply model with the bind check and sends the same
 * security_code, check_code and is_overwrite values. It also sends auth_code, under the key
 * change_cp_mobile_security_key rather than its field name.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

/**
 * 校验新绑定的手机号
 */
public class CheckChangeMobileRequest extends ApiBaseParam<CheckBindMobileResponse> {

    /**
     * 授权认证Code
     */
    @HttpParam("change_cp_mobile_security_key")
    public String auth_code;

    /**
     * 获取验证码接口返回的security_code
     */
    @HttpParam("security_code")
    public String security_code;


    /**
     * 短信验证码
     */
    @HttpParam("check_code")
    public String check_code;

    /**
     * 是否覆盖原有绑定账号等
     */
    @HttpParam("is_overwrite")
    public Boolean is_overwrite;


    /**
     * Assigns all four values unchecked; auth_code comes first, then security_code and check_code,
     * and since all three are Strings a swapped argument still compiles.
     */
    public CheckChangeMobileRequest(String auth_code, String security_code, String check_code, Boolean is_overwrite) {
        super();
        this.auth_code = auth_code;
        this.security_code = security_code;
        this.check_code = check_code;
        this.is_overwrite = is_overwrite;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.checkchangecpmobilecode";
    }

    @Override
    public String toString() {
        return 
            "CheckChangeMobileRequest{" + 
                "auth_code='" + auth_code + '\''+
                ", security_code='" + security_code + '\''+
                ", check_code='" + check_code + '\''+
                ", is_overwrite=" + is_overwrite + 
                "} " +
            super.toString();
    }
}
