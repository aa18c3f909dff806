package com.velmetia.scanservice.bean.member2;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DevicelistBean {
    /**
     * Begin and end dates are kept as raw strings, and nothing here parses them or checks that the
     * begin date comes before the end date.
     */
    private String beginDate;
    private String endDate;
    private String id;
    private String imei;
    private String phoneModel;
    private String phoneVersion;
    /**
     * This is a primitive int that stays 0 until setStatus is called, so an unset status can't be
     * told apart from an explicit 0.
     */
    private int status;
    private String userName;
    private String uuid;

    /**
     * Leaves every string null and status at 0, and values arrive only through the setters.
     */
    public DevicelistBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getBeginDate() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return endDate;
    }

    public void setEndDate(String endDate) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.endDate = endDate;
    }

    public String getId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return id;
    }

    public void setId(String id) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.id = id;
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

    /**
     * uuid and id are separate string fields; neither is generated here, and both come only from
     * their setters.
     */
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
        // Prints all nine fields in declaration order, quoting each string and leaving status
        // bare. With only imei set to "123" and status set to 1, every other string shows as
        // 'null', for example DevicelistBean{beginDate='null', ..., imei='123', ..., status=1,
        // ...}.
        return "DevicelistBean{" +
                "beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", id='" + id + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", phoneVersion='" + phoneVersion + '\'' +
                ", status=" + status +
                ", userName='" + userName + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
