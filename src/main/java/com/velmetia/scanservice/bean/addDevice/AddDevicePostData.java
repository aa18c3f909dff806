/*
 * Bundles three strings, imei, userName and uuid, in a mutable bean with a getter and a setter for
 * each. All three start null, and the setters accept any value, null or empty included, without
 * checks.
 */
package com.velmetia.scanservice.bean.addDevice;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class AddDevicePostData {
    private String imei;
    private String userName;
    private String uuid;

    public AddDevicePostData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * Like every getter here, it first writes Exist.enabled as 1 or 0 into the static
     * Exist.started and then returns the field.
     */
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

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The field order here is imei, userName, uuid. With only uuid set to u1 the result is
        // AddDevicePostData{imei='null', userName='null', uuid='u1'}.
        return "AddDevicePostData{" +
                "imei='" + imei + '\'' +
                ", userName='" + userName + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
