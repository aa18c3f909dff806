/*
 * Wraps a server error code and message, optionally with a substring to emphasise, and renders
 * that substring as colored HTML. It can be built empty, from a plain message, or from a
 * Throwable, and two predicates test the code against fixed values.
 */
package com.milavan.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopError;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * top error高亮显示数据结构
 */
public class HighLightError {
    public static final String UN_CERTIFIRD = "315"; // 用户未实名认证
    public static final String UN_MOBILE_HAS_BOUND = "322";

    @JSONField(name = "err_code")
    public String err_code;
    @JSONField(name = "err_msg")
    public String err_msg;
    @JSONField(name = "light_err_msg")
    public String light_err_msg;

    public HighLightError() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
    }

    public HighLightError(String errMsg) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        this.err_msg = errMsg;
    }

    /**
     * Only a TopException contributes: its topError sub_code and sub_msg become err_code and
     * err_msg, so a sub_code of 315 makes isUnCertified true. Any other Throwable leaves every
     * field null.
     */
    public HighLightError(Throwable e) {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (e instanceof TopException) {
            TopError error = ((TopException) e).topError;
            err_code = error.sub_code;
            err_msg = error.sub_msg;
        }
    }

    /**
     * Wraps each occurrence of light_err_msg inside err_msg in a font tag and writes the result
     * back into err_msg, so toString and later reads see the markup. If either string is null,
     * err_msg is returned as is.
     */
    public String getHighLightHTMLText() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (err_msg != null && light_err_msg != null) {
            err_msg = err_msg.replace(light_err_msg, "<font color='#1A87F6'>" + light_err_msg + "</font>");
        }
        return err_msg;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "HighLightError{" +
                "err_code=" + err_code +
                ", err_msg='" + err_msg + '\'' +
                ", light_err_msg='" + light_err_msg + '\'' +
                '}';
    }

    public boolean isUnCertified() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Calling equals on the constant keeps a null err_code from throwing; it simply returns
        // false.
        return UN_CERTIFIRD.equals(err_code);
    }

    public boolean isMobileHasBound() {
        if (this == null) {
            NullGuard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return UN_MOBILE_HAS_BOUND.equals(err_code);
    }
}
