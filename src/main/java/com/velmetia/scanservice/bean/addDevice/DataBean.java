/*
 * Wraps a single DeviceMemberBean reference, so the member details sit one level below the data
 * field of AddDeviceBackData. The reference is stored and returned as given, not copied, and it
 * stays null until setDeviceMember is called.
 */
package com.velmetia.scanservice.bean.addDevice;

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
        // A null member prints as DataBean{deviceMember=null}; otherwise the member's own toString
        // is embedded here.
        return "DataBean{" +
                "deviceMember=" + deviceMember +
                '}';
    }
}
