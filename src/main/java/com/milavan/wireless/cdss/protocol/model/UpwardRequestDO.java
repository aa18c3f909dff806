/*
 * Serializable record of one upward request: its id, creation and modification times, owner,
 * topic, local id, uuid, payload, method and status. The constructor sets no defaults, so the
 * numeric fields start at 0 and the strings at null. toString is used to print it.
 */
package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * TMP 同步的上行协议实体
 */
public class UpwardRequestDO implements Serializable{

    public long   id;

    public long   gmtCreate;

    public long   gmtModified;

    public String userId;

    public String topic;

    public String localId;

    public String uuid;

    public String data;

    public int    method;

    public int    status;

    public UpwardRequestDO() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every field except localId is printed; the string fields appear in single quotes.
        return "UpwardRequestDO{" +
                "id=" + id +
                ", gmtCreate=" + gmtCreate +
                ", gmtModified=" + gmtModified +
                ", userId='" + userId + '\'' +
                ", topic='" + topic + '\'' +
                ", uuid='" + uuid + '\'' +
                ", data='" + data + '\'' +
                ", method=" + method +
                ", status=" + status +
                '}';
    }
}
