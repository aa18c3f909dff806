/*
 * Holds one DeviceMemberBean as a mutable wrapper, and GetMemberBackData keeps an instance of it
 * in its data field. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.velmetia.scanservice.bean.member;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DataBean {
    private DeviceMemberBean deviceMember;

    public DataBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public DeviceMemberBean getDeviceMember() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return deviceMember;
    }

    public void setDeviceMember(DeviceMemberBean deviceMember) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.deviceMember = deviceMember;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The concatenation calls deviceMember's own toString, or prints null when none was set,
        // for example DataBean{deviceMember=null}.
        return "DataBean{" +
                "deviceMember=" + deviceMember +
                '}';
    }
}
