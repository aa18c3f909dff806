package com.velmetia.scanservice.bean.member2;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DeviceMemberBean {
    private String expireDate;
    /**
     * This is a primitive int, so an instance whose setter was never called reports 0.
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
        // Returns the raw string as stored, and no date parsing or checking happens here.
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
        // Fields print in declaration order, msg before userName, with strings quoted, so a fresh
        // instance prints DeviceMemberBean{expireDate='null', expireStatus=0, msg='null',
        // userName='null'}.
        return "DeviceMemberBean{" +
                "expireDate='" + expireDate + '\'' +
                ", expireStatus=" + expireStatus +
                ", msg='" + msg + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
