/*
 * Holds two strings mapped from the JSON keys security_code and mobile as public fields of an
 * ApiModel; toString prints mobile first, then security_code.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class LoginByAuthCodeResponse implements ApiModel {
    @JSONField(name = "security_code")
    public String security_code;
    @JSONField(name = "mobile")
    public String mobile;

    public LoginByAuthCodeResponse() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "LoginByAuthCodeResponse{"
                + ", mobile=" + mobile
                + ", security_code=" + security_code
                + '}';
    }
}
