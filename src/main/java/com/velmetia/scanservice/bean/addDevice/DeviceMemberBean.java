/*
 * Holds four member values: an expiry date kept as a string, an integer expiry status, a message
 * and a user name. Setters store values unchanged, so the date is never parsed or checked here and
 * any text, null included, is accepted. expireStatus reads 0 until it is set.
 */
package com.velmetia.scanservice.bean.addDevice;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DeviceMemberBean {
    /**
     * Kept as raw text, so any date parsing or comparison has to happen in the code that reads it.
     */
    private String expireDate;
    /**
     * A plain int with no range check, so an unset status and an explicit 0 cannot be told apart.
     */
    private int expireStatus;
    private String msg;
    private String userName;

    public DeviceMemberBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getExpireDate() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.expireDate = expireDate;
    }

    public int getExpireStatus() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return expireStatus;
    }

    public void setExpireStatus(int expireStatus) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.expireStatus = expireStatus;
    }

    public String getMsg() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return msg;
    }

    public void setMsg(String msg) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.msg = msg;
    }

    public String getUserName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return userName;
    }

    public void setUserName(String userName) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.userName = userName;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // expireStatus prints as an unquoted number and the strings print in quotes. A fresh
        // instance gives DeviceMemberBean{expireDate='null', expireStatus=0, msg='null',
        // userName='null'}.
        return "DeviceMemberBean{" +
                "expireDate='" + expireDate + '\'' +
                ", expireStatus=" + expireStatus +
                ", msg='" + msg + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
