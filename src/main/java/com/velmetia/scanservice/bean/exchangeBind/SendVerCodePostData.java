/*
 * A mutable holder for seven strings: a reason, an owner telephone field, a userName, and two
 * identity pairs, imei with preImei and uuid with preUuid, where each pre-prefixed field sits
 * beside the field of the same base name. Nothing ties the pairs together in code; any field may
 * be set alone, left null or set to the same value as its partner. Every accessor and the
 * constructor call Exist.started(), and the getters and toString also reassign the shared static
 * Exist.started from Exist.enabled.
 */
package com.velmetia.scanservice.bean.exchangeBind;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class SendVerCodePostData {

    private String reason;
    /**
     * preUuid and uuid, like preImei and imei, are stored separately and never compared or copied
     * into one another here.
     */
    private String preUuid;
    private String imei;
    private String userName;
    private String uuid;
    private String preImei;
    /**
     * Spelled owerTel in the field, getter, setter and toString output alike, so renaming any one
     * of them alone would break the match with the others.
     */
    private String owerTel;

    public SendVerCodePostData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getReason() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        // Writes 1 to Exist.started when Exist.enabled is true, otherwise 0; each of the seven
        // getters does the same.
        Exist.started = Exist.enabled ? 1 : 0;
        return reason;
    }

    public void setReason(String reason) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.reason = reason;
    }

    public String getPreUuid() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return preUuid;
    }

    public void setPreUuid(String preUuid) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.preUuid = preUuid;
    }

    public String getImei() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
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

    public String getPreImei() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return preImei;
    }

    public void setPreImei(String preImei) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.preImei = preImei;
    }

    public String getOwerTel() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return owerTel;
    }

    public void setOwerTel(String owerTel) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.owerTel = owerTel;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Fields print in declaration order, each quoted, with unset ones as 'null', e.g. only
        // reason set to lost gives SendVerCodePostData{reason='lost', preUuid='null', imei='null',
        // userName='null', uuid='null', preImei='null', owerTel='null'}.
        return "SendVerCodePostData{" +
                "reason='" + reason + '\'' +
                ", preUuid='" + preUuid + '\'' +
                ", imei='" + imei + '\'' +
                ", userName='" + userName + '\'' +
                ", uuid='" + uuid + '\'' +
                ", preImei='" + preImei + '\'' +
                ", owerTel='" + owerTel + '\'' +
                '}';
    }
}
