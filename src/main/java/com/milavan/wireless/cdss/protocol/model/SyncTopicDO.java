/*
 * Serializable record of how far one topic has been synced. It holds the sequence and version
 * reached, the database mapping info and the store type as public fields, with a toString for
 * logging.
 */
package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * TMP 同步的状态信息实体
 */
public class SyncTopicDO implements Serializable {

    /**
     * topic
     */
    public String  topic;

    /**
     * 同步到的sequence
     */
    public String  sequence;

    /**
     * 同步到的版本号
     */
    public String  version;

    /**
     * 数据库映射信息
     */
    public String  dbInfo;

    /**
     * 存储的方式
     */
    public int     storeType;

    public SyncTopicDO() {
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
        // Prints all five fields, with the string fields in single quotes; a null field prints as
        // null.
        return "SyncTopicDO{" +
                "topic='" + topic + '\'' +
                ", sequence='" + sequence + '\'' +
                ", version='" + version + '\'' +
                ", dbInfo='" + dbInfo + '\'' +
                ", storeType=" + storeType +
                "}";
    }
}
