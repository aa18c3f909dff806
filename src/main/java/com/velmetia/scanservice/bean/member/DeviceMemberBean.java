package com.velmetia.scanservice.bean.member;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DeviceMemberBean {
    private String expireDate;
    /**
     * This is a primitive int, so it reads 0 until setExpireStatus is called and can never be
     * null.
     */
    private int expireStatus;
    private String userName;
    private String msg;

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

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Strings are wrapped in single quotes and unset ones print as 'null', so a fresh instance
        // gives DeviceMemberBean{expireDate='null', expireStatus=0, userName='null', msg='null'}.
        return "DeviceMemberBean{" +
                "expireDate='" + expireDate + '\'' +
                ", expireStatus=" + expireStatus +
                ", userName='" + userName + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
