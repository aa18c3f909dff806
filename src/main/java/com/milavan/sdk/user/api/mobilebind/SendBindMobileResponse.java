/*
 * Holds the security_code returned once a bind or change code is sent; both
 * SendBindMobileCodeRequest and SendChangeMobileRequest use this as their reply model.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class SendBindMobileResponse implements ApiModel {

    /**
     * 返回的安全码
     */
    @JSONField(name = "security_code")
    public String securityCode;


    @Override
    public String toString() {
        return
                "SendBindMobileResponse{" +
                        ", securityCode='" + securityCode + '\'' +
                        '}';
    }
}
