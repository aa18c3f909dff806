package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tables created for a topic and whether creating them succeeded.
 */
public class SchemaConfigDO implements Serializable {

    public static final int STORE_TYPE_NOT_INIT = 0;
    public static final int NO_STORE = 1;
    public static final int DB_STORE = 2;

    private String topic;
    private String version;
    private int storeType;
    private List<DBInfoDO> dbInfoList;
    private boolean success;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public List<DBInfoDO> getDbInfoList() {
        return dbInfoList;
    }

    public void setDbInfoList(List<DBInfoDO> dbInfoList) {
        this.dbInfoList = dbInfoList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Data is written into the tables only once they were all created.
     */
    public boolean isNeedSyncData() {
        return success && dbInfoList != null && !dbInfoList.isEmpty();
    }
}
