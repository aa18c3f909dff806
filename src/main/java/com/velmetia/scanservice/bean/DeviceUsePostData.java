/*
 * Groups seven values about one device use (imei, uuid, a numeric status, a user name, a message,
 * a cause and an isPlan flag) into a mutable bean that is filled through setters and read through
 * getters. Nothing is validated: each setter stores its argument as given, null included. Strings
 * stay null, status stays 0 and isPlan stays false until they are set.
 */
package com.velmetia.scanservice.bean;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DeviceUsePostData {
    private String imei;
    private String uuid;
    private int status;
    private String userName;
    private String msg;
    private String cause;
    /**
     * The getter is isPlan() and the setter is setPlan(boolean), the JavaBeans pattern for a
     * boolean property, so bean introspection calls the property plan while the field itself is
     * named isPlan.
     */
    private boolean isPlan;

    public DeviceUsePostData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getImei() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        // Getters store Exist.enabled as 1 or 0 into the static Exist.started before they return.
        // Setters and the constructor only call Exist.started(), so reading a bean changes shared
        // state and writing one does not.
        Exist.started = Exist.enabled ? 1 : 0;
        return imei;
    }

    public void setImei(String imei) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.imei = imei;
    }

    public String getUuid() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return uuid;
    }

    public void setUuid(String uuid) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.uuid = uuid;
    }

    public int getStatus() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return status;
    }

    public void setStatus(int status) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.status = status;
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

    public String getCause() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cause;
    }

    public void setCause(String cause) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.cause = cause;
    }

    public boolean isPlan() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isPlan;
    }

    public void setPlan(boolean plan) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        isPlan = plan;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Strings are wrapped in single quotes and null fields print as null. An instance with
        // only imei set to 42 gives DeviceUsePostData{imei='42', uuid='null', status=0,
        // userName='null', msg='null', cause='null', isPlan=false}.
        return "DeviceUsePostData{" +
                "imei='" + imei + '\'' +
                ", uuid='" + uuid + '\'' +
                ", status=" + status +
                ", userName='" + userName + '\'' +
                ", msg='" + msg + '\'' +
                ", cause='" + cause + '\'' +
                ", isPlan=" + isPlan +
                '}';
    }
}
