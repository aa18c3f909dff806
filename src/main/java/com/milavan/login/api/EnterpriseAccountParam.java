/*
 * Carries the fields of an enterprise account request, each sent under the HTTP parameter name in
 * its HttpParam annotation. The six-argument constructor fills them all, while the no-argument one
 * leaves them null.
 */
package com.milavan.login.api;

import com.milavan.sdk.top.model.ApiModel;
import com.litesuits.http.request.param.HttpParam;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class EnterpriseAccountParam implements ApiModel {
    public EnterpriseAccountParam() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
    }

    /**
     * Arguments map by position to fields, with deviceId stored in device_id. All six are Strings,
     * so swapping two arguments still compiles; the order here is user agent, device, company,
     * cp_code, name, login_id, which differs from the toString order.
     */
    public EnterpriseAccountParam(String user_agent, String deviceId, String company, String cp_code, String name, String login_id) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        this.user_agent = user_agent;
        this.device_id = deviceId;
        this.company = company;
        this.cp_code = cp_code;
        this.name = name;
        this.login_id = login_id;
    }

    @HttpParam(value = "user_agent")
    public String user_agent;

    @HttpParam(value = "device_id")
    public String device_id;

    @HttpParam(value = "cp_code")
    public String cp_code;

    @HttpParam(value = "company")
    public String company;

    @HttpParam(value = "login_id")
    public String login_id;

    @HttpParam(value = "name")
    public String name;

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "EnterpriseAccountParam{" +
                "user_agent='" + user_agent + '\'' +
                ", login_id='" + login_id + '\'' +
                ", company='" + company + '\'' +
                ", cp_code='" + cp_code + '\'' +
                ", name='" + name + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }

    private static final long serialVersionUID = -210921429982007695L;
}
