package com.velmetia.scanservice.bean.member2;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class GetMember2DataBean {
    @JSONField(ordinal = 1)
    private boolean canExchangeBind;
    @JSONField(ordinal = 2)
    private DeviceMemberBean deviceMember;
    @JSONField(ordinal = 3)
    private List<DevicelistBean> devicelist;

    public GetMember2DataBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public boolean isCanExchangeBind() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return canExchangeBind;
    }

    public void setCanExchangeBind(boolean canExchangeBind) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.canExchangeBind = canExchangeBind;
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

    public List<DevicelistBean> getDevicelist() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return devicelist;
    }

    public void setDevicelist(List<DevicelistBean> devicelist) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.devicelist = devicelist;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The list prints through List.toString, with each entry shown via
        // DevicelistBean.toString, for example devicelist=[] for an empty list or devicelist=null
        // when unset.
        return "GetMember2DataBean{" +
                "canExchangeBind=" + canExchangeBind +
                ", deviceMember=" + deviceMember +
                ", devicelist=" + devicelist +
                '}';
    }
}
