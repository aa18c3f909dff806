/*
 * Holds the reply to SendUnbindingMobileCodeRequest: a mobile value and the security_code that
 * CheckUnbindingMobileCodeRequest needs, each read from the JSON key named in its JSONField.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class SendUnbindingMobileCodeResponse implements ApiModel {

    @JSONField(name = "mobile")
    public String mobile;

    /**
     * 返回的安全码
     */
    @JSONField(name = "security_code")
    public String securityCode;


    @Override
    public String toString() {
        return
                "SendUnbindingMobileCodeResponse{" +
                        "mobile='" + mobile + '\'' +
                        ", securityCode='" + securityCode + '\'' +
                        '}';
    }
}
