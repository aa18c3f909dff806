package com.velmetia.scanservice.bean.member;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class GetMemberPostData2 {
    private String userName;
    private String uuid;

    public GetMemberPostData2() {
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
        // An instance with only userName set to "a" prints GetMemberPostData2{userName='a',
        // uuid='null'}.
        return "GetMemberPostData2{" +
                "userName='" + userName + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
