/*
 * Carries the token response of a single sign-on call: access and refresh tokens, openid, scope,
 * expiry, a list of SSOUser records, and error fields. None of its methods checks these against
 * each other, so tokens and error text can be present together. Getters and setters keep the
 * snake_case field names, for example getAccess_token. The exception is users, which is read
 * through getUserList and has no setter. Getters and toString also write the shared static
 * Exist.started from Exist.enabled.
 */
package com.brivitro.base.api.bean;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 单点登录接口返回的令牌及用户信息
 */
public class SsoInfoEntity implements Serializable {
    private String access_token;
    /**
     * error, error_description and message are independent of the token fields; a caller must
     * inspect them itself, because no method here treats a non-null error specially.
     */
    private String error;
    private String error_description;
    /**
     * Primitive int: it reads 0 when never set, which getExpires_in cannot distinguish from an
     * explicit 0.
     */
    private int expires_in;
    private String message;
    private String openid;
    private String refresh_token;
    private String scope;
    /**
     * No setter exists for this list, and it stays null until the field is assigned.
     */
    private List<SSOUser> users;

    public SsoInfoEntity() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    public String getAccess_token() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.access_token;
    }

    public void setAccess_token(String access_token) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.openid;
    }

    public void setOpenid(String openid) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.openid = openid;
    }

    public String getScope() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.scope;
    }

    public void setScope(String scope) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.scope = scope;
    }

    public int getExpires_in() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.expires_in;
    }

    /**
     * Accepts any int, including zero or negative values, without validation.
     */
    public void setExpires_in(int expires_in) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.expires_in = expires_in;
    }

    public List<SSOUser> getUserList() {
        if (this == null) {
            ExistGuard.access$0();
        }
        // Returns the field's own List reference, not a copy, so adding or removing through the
        // result changes this entity's users; the result can be null.
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.users;
    }

    public String getError() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.error;
    }

    public void setError(String error) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.error = error;
    }

    public String getError_description() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.error_description;
    }

    public void setError_description(String error_description) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.error_description = error_description;
    }

    public String getMessage() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.message;
    }

    public void setMessage(String message) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fields print in a different order from their declarations: refresh_token comes before
        // openid and scope, and expires_in and users come before the error fields. users is
        // appended through string conversion, giving users=null when unset and otherwise the
        // list's own toString.
        return "SsoInfoEntity{access_token='" + this.access_token + '\'' + ", refresh_token='" + this.refresh_token + '\'' + ", openid='" + this.openid + '\'' + ", scope='" + this.scope + '\'' + ", expires_in=" + this.expires_in + ", users=" + this.users + ", error='" + this.error + '\'' + ", error_description='" + this.error_description + '\'' + ", message='" + this.message + '\'' + '}';
    }
}
