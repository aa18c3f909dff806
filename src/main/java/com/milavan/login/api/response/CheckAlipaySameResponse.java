/*
 * Carries a single boolean read from the JSON key data as an ApiModel response, and toString wraps
 * that value in braces for logging.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CheckAlipaySameResponse implements ApiModel {
    @JSONField(name = "data")
    public boolean data;

    public CheckAlipaySameResponse() {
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
        return "BindAlipayResponse{"
                + data
                + '}';
    }
}
