package com.milavan.wireless.cdss.db;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.core.enums.DataSyncMethod;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;
import com.milavan.wireless.cdss.protocol.model.UpdateInfoDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a data push of a topic stored in tables: each row replaces the records of its uuid in
 * every table of the topic, or deletes them, all in one transaction.
 */
public class DBSyncProcessor {

    private final ISqliteDataManager mSqliteDataManager;

    public DBSyncProcessor(ISqliteDataManager sqliteDataManager) {
        mSqliteDataManager = sqliteDataManager;
    }

    public boolean handleDataSync(UpdateInfoDO updateInfoDO) {
        SchemaConfigDO config = TopicManager.getInstance().findConfigByTopic(updateInfoDO.topic);
        if (config == null || config.getDbInfoList() == null) {
            CDSSLogger.w("DB_SYNC_DATA", "No schema of topic {}", updateInfoDO.topic);
            return false;
        }
        ArrayList<DbOperation> operations = new ArrayList<>();
        for (DataRowDO row : updateInfoDO.childList) {
            DataSyncMethod method = DataSyncMethod.get(row.method);
            for (DBInfoDO schema : config.getDbInfoList()) {
                DbOperation operation;
                if (method == DataSyncMethod.DELETE) {
                    operation = mSqliteDataManager.buildDeleteOperation(schema, row.uuid);
                } else {
                    JSONObject json = row.data == null ? null : JSON.parseObject(row.data);
                    operation = mSqliteDataManager.buildInsertAfterDeleteOperation(schema, row.uuid, json);
                }
                if (operation != null) {
                    operations.add(operation);
                }
            }
        }
        if (operations.isEmpty()) {
            return true;
        }
        return DbResolver.applyBatch(operations);
    }

    public List<DbOperation> buildInsertOperations(String topic, JSONObject object, String uuid) {
        List<DbOperation> operations = new ArrayList<>();
        SchemaConfigDO config = TopicManager.getInstance().findConfigByTopic(topic);
        if (config == null || config.getDbInfoList() == null) {
            return operations;
        }
        for (DBInfoDO schema : config.getDbInfoList()) {
            List<DbOperation> list = mSqliteDataManager.buildInsertOperation(schema, uuid, object);
            if (list != null) {
                operations.addAll(list);
            }
        }
        return operations;
    }
}
