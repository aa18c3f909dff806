/*
 * Builds the request that checks the SMS code sent for unbinding the mobile. It pairs the
 * security_code from SendUnbindingMobileCodeResponse with the code the user typed, and
 * CheckUnbindingMobileCodeResponse is the reply model.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;

public class CheckUnbindingMobileCodeRequest extends ApiBaseParam<CheckUnbindingMobileCodeResponse> {
    /**
     * These fields have no HttpParam annotation, unlike the bind and change requests in this
     * package.
     */
    public String security_code;
    public String check_code;


    public CheckUnbindingMobileCodeRequest(String security_code, String check_code) {
        super();
        this.security_code = security_code;
        this.check_code = check_code;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.checkunbindingmobilecode";
    }

    @Override
    public String toString() {
        return
                "CheckUnbindingMobileCodeRequest{" +
                        "security_code='" + security_code + '\'' +
                        ", check_code='" + check_code + '\'' +
                        "} " +
                        super.toString();
    }
}
