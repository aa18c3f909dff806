/*
 * Holds an error code and message parsed from JSON by fastjson, plus a part of the message to
 * emphasize. getHighLightHTMLText wraps that part in a colored font tag, and the three boolean
 * checks compare err_code with the known codes.
 */
package com.milavan.sdk.user.api;

import com.alibaba.fastjson.annotation.JSONField;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class HighLightError {

    /**
     * Codes compared by the boolean checks below.
     */
    public static final int UN_CERTIFIRD = 315;             //未实名认证的错误码
    public static final int UN_ALIPAY_HAS_BOUND = 310;      //支付宝账号已经被绑定
    public static final int UN_MOBILE_HAS_BOUND = 322;      //手机号码已经被绑定

    /**
     * 报错码
     */
    @JSONField(name ="err_code")
    public int err_code;

    /**
     * 报错信息
     */
    @JSONField(name ="err_msg")
    public String err_msg;

    /**
     * 高亮显示部分
     */
    @JSONField(name ="light_err_msg")
    public String light_err_msg;

    public HighLightError() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
    }

    /**
     * Builds an error with only a message. err_code stays 0, so none of the boolean checks match.
     */
    public HighLightError(String errMsg) {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        this.err_msg = errMsg;
    }

    /**
     * 生高亮显示报错信息
     *
     * @return 带有html标签的String
     */
    public String getHighLightHTMLText() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // If either string is null, err_msg is returned unchanged, possibly null. replace covers
        // every occurrence: message "bind X" with part "X" becomes "bind <font
        // color='#1A87F6'>X</font>".
        if (err_msg != null && light_err_msg != null) {
            // The result is written back into err_msg, so a second call wraps the part again
            // inside the existing tag; keep the returned text instead of calling twice.
            err_msg = err_msg.replace(light_err_msg, "<font color='#1A87F6'>" + light_err_msg + "</font>");
        }
        return err_msg;
    }


    /**
     * 是否是未实名认证错误信息错误
     */
    public boolean isUnCertified() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return err_code == UN_CERTIFIRD;
    }

    public boolean isAlipayHasBound() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return err_code == UN_ALIPAY_HAS_BOUND;
    }

    public boolean isMobileHasBound() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return err_code == UN_MOBILE_HAS_BOUND;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "HighLightError{" +
                "err_code=" + err_code +
                ", err_msg='" + err_msg + '\'' +
                ", light_err_msg='" + light_err_msg + '\'' +
                '}';
    }
}
