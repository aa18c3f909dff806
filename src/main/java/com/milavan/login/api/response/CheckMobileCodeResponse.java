/*
 * Holds two strings read from the JSON keys iv_token and account_id and prints both in toString;
 * it does not implement ApiModel.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class CheckMobileCodeResponse {

    @JSONField(name = "iv_token")
    public String iv_token;
    @JSONField(name = "account_id")
    public String account_id;

    public CheckMobileCodeResponse() {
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
                + ", iv_token=" + iv_token
                + ", account_id=" + account_id
                + '}';
    }
}
