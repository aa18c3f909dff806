/*
 * A mutable holder for six device and user strings: imei, uuid, userName, phoneModel, phoneVersion
 * and phoneNum. Nothing is checked or derived; each setter stores its argument as given, including
 * null or empty strings, and each getter returns it unchanged. The constructor and every accessor
 * call Exist.started(), and the getters and toString also overwrite the shared static
 * Exist.started from Exist.enabled. No field depends on another, so setters may be called in any
 * order.
 */
package com.velmetia.scanservice.bean.authorization;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class AuthorizationPostData {

    /**
     * All six fields start as null and stay null until their setter is called, so a caller that
     * skips a setter gets null back from the matching getter.
     */
    private String imei;
    private String uuid;
    private String userName;
    private String phoneModel;
    private String phoneVersion;
    private String phoneNum;

    public AuthorizationPostData() {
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
        // Before returning, stores 1 in Exist.started if Exist.enabled is true, else 0; all five
        // other getters repeat this.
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

    public String getPhoneModel() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.phoneModel = phoneModel;
    }

    public String getPhoneVersion() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.phoneVersion = phoneVersion;
    }

    public String getPhoneNum() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each value is wrapped in single quotes and a null field prints as 'null', e.g. only imei
        // set to 123 gives AuthorizationPostData{imei='123', uuid='null', userName='null',
        // phoneModel='null', phoneVersion='null', phoneNum='null'}.
        return "AuthorizationPostData{" +
                "imei='" + imei + '\'' +
                ", uuid='" + uuid + '\'' +
                ", userName='" + userName + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", phoneVersion='" + phoneVersion + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                '}';
    }
}
