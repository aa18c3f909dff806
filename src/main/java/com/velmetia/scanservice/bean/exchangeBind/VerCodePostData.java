/*
 * A mutable holder for four strings: userName, uuid, exchangeBindId and verCode. Setters store
 * their argument unchecked and getters hand it back, so empty or null values pass straight
 * through. The constructor and each accessor call Exist.started(), and the getters and toString
 * also write the shared static Exist.started from Exist.enabled.
 */
package com.velmetia.scanservice.bean.exchangeBind;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class VerCodePostData {

    private String userName;
    private String uuid;
    /**
     * Stored as a plain string with no format check; it is null until setExchangeBindId is called.
     */
    private String exchangeBindId;
    private String verCode;

    public VerCodePostData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getUserName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        // Reassigns Exist.started to 1 or 0 depending on Exist.enabled each time a field is read.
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

    public String getExchangeBindId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return exchangeBindId;
    }

    public void setExchangeBindId(String exchangeBindId) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.exchangeBindId = exchangeBindId;
    }

    public String getVerCode() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return verCode;
    }

    public void setVerCode(String verCode) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.verCode = verCode;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With verCode 1234 and nothing else set, this returns VerCodePostData{userName='null',
        // uuid='null', exchangeBindId='null', verCode='1234'}.
        return "VerCodePostData{" +
                "userName='" + userName + '\'' +
                ", uuid='" + uuid + '\'' +
                ", exchangeBindId='" + exchangeBindId + '\'' +
                ", verCode='" + verCode + '\'' +
                '}';
    }
}
