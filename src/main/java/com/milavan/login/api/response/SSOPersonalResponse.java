/*
 * Holds a PersonalSession under the JSON key login_info and a string under iv_url, as an ApiModel
 * response. toString quotes iv_url and prints login_info through that object's own toString.
 */
package com.milavan.login.api.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.login.data.PersonalSession;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SSOPersonalResponse implements ApiModel{
    @JSONField(name ="login_info")
    public PersonalSession login_info;

    @JSONField(name ="iv_url")
    public String iv_url;

    public SSOPersonalResponse() {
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
        return "SSOPersonalResponse{" +
                "iv_url='" + iv_url + '\'' +
                ", login_info=" + login_info +
                '}';
    }
}
