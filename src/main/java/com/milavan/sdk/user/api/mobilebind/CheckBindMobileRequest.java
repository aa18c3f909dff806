/*
 * Builds the request that checks the SMS code entered when binding a mobile number, so call order
 * is send first, then check. It carries the security_code that SendBindMobileCodeRequest's reply
 * returns, the code the user typed and an overwrite flag. The type argument makes
 * CheckBindMobileResponse the reply model, and methodName gives the remote method to call.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;
import com.litesuits.http.request.param.HttpParam;

/**
 * 绑定手机号后保存之前的查询
 */
public class CheckBindMobileRequest extends ApiBaseParam<CheckBindMobileResponse> {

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
     * Stores the three values as given, with no checks; is_overwrite is a boxed Boolean, so a
     * caller may pass null.
     */
    public CheckBindMobileRequest(String security_code, String check_code, Boolean is_overwrite) {
        super();
        this.security_code = security_code;
        this.check_code = check_code;
        this.is_overwrite = is_overwrite;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.checkcpmobilecode";
    }

    @Override
    public String toString() {
        // Adds the base class's own string after the closing brace, so the output shows this
        // request's fields and the inherited ones.
        return 
            "CheckBindMobileRequest{" + 
                "security_code='" + security_code + '\''+
                ", check_code='" + check_code + '\''+
                ", is_overwrite=" + is_overwrite + 
                "} " +
            super.toString();
    }
}
