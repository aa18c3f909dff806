/*
 * Builds the request that sends an SMS code for unbinding the current mobile. The security_code in
 * its reply is then passed, with the typed code, to CheckUnbindingMobileCodeRequest.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.milavan.sdk.user.api.ApiBaseParam;

public class SendUnbindingMobileCodeRequest extends ApiBaseParam<SendUnbindingMobileCodeResponse> {
    /**
     * A primitive boolean, so it always has a value, unlike the boxed is_overwrite flags, and it
     * has no HttpParam annotation.
     */
    public boolean is_change_mobile;


    public SendUnbindingMobileCodeRequest(boolean is_change_mobile) {
        super();
        this.is_change_mobile = is_change_mobile;

    }

    @Override
    public String methodName() {
        return "milavan.member.wireless.courier.sendunbindingmobilecode";
    }

    @Override
    public String toString() {
        return
                "SendUnbindingMobileCodeRequest{" +
                        "is_change_mobile=" + is_change_mobile +
                        "} " +
                        super.toString();
    }
}
