/*
 * Serializable set of conditions for querying upward requests. The public fields name the values
 * to match, gmtCreateBefore bounds the creation time, limit caps the row count and statusUpdate
 * flags a status change. The constructor sets id and gmtCreateBefore to -1 instead of the default
 * 0 and creates an empty id list. That list can be reached only through getIdList.
 */
package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * TMP 查询上行协议实体的条件封装
 */
public class UpwardRequestOption implements Serializable {

    public long       id;

    public String     userId;

    public String     topic;

    public String     localId;

    public String     uuid;

    public int        method;

    public int        status;

    public long       gmtCreateBefore;
    /**
     * Private and created by the constructor, so it is never null; callers add ids through
     * getIdList.
     */
    private List<Long>  idList;

    /**
     * 查询条件条数
     */
    public int        limit;

    /**
     * 是否设置了状态值的更新
     */
    public int        statusUpdate;

    public UpwardRequestOption(){
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // -1 rather than 0; the other numeric fields, including limit and statusUpdate, keep 0.
        id = -1;
        gmtCreateBefore = -1;
        idList = new ArrayList<Long>();
    }

    public List<Long> getIdList() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the live list, so ids a caller adds stay in this option.
        return idList;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Prints most fields but leaves out localId and limit.
        return "UpwardRequestOption{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", topic='" + topic + '\'' +
                ", uuid='" + uuid + '\'' +
                ", method=" + method +
                ", status=" + status +
                ", gmtCreateBefore=" + gmtCreateBefore +
                ", idList=" + idList +
                ", statusUpdate=" + statusUpdate +
                '}';
    }
}
