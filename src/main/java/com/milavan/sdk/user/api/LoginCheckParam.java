/*
 * Builds the login check request from a user, taking the cp code and user id from it, on top of
 * the base session fields. The method name selects the member login check API.
 */
package com.milavan.sdk.user.api;

import com.milavan.sdk.user.entity.User;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class LoginCheckParam extends ApiBaseParam<SessionModel> {

    private String cp_code;
    private String cp_user_id;

    public LoginCheckParam(User u) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // u must not be null. Both values are copied at construction, so later changes to the user
        // are not seen.
        this.cp_code = u.getCpCode();
        this.cp_user_id = u.getUserId();
    }

    @Override
    public String methodName() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "milavan.member.login.check";
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "LoginCheckParam{" +
                "cp_code='" + cp_code + '\'' +
                ", cp_user_id='" + cp_user_id + '\'' +
                "} " + super.toString();
    }


}
