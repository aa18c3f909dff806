/*
 * Creates the SQLite tables described by each topic's dbInfo JSON and records the outcome on the
 * topic. initSchemaDB skips topics whose config in TopicManager already succeeded and parses
 * dbInfo into DBInfoDO entries. initSchemaDBByTopic then creates one table per entry through
 * ISqliteDataManager, and on success the TopicModel is marked as DB-stored and saved. The run ends
 * by handing the success and failure lists to an InitDBCallback.
 */
package com.milavan.wireless.cdss.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.core.TopicModel;
import com.milavan.wireless.cdss.db.sqlite.SqliteResult;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;
import com.milavan.wireless.cdss.protocol.model.SyncTopicDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.ArrayList;
import java.util.List;

public class SchemaInitializer {

    /**
     * Table creation backend; initSchemaDBByTopic calls its createTable once per DBInfoDO.
     */
    private ISqliteDataManager iSqliteDataManager;

    public SchemaInitializer(ISqliteDataManager iSqliteDataManager) {
        this.iSqliteDataManager = iSqliteDataManager;
    }

    public void initSchemaDB(List<SyncTopicDO> openSchemaTopicList, InitDBCallback initDBCallback) {
        // A null or empty list returns before the callback is reached, so neither initSuccess nor
        // initFail is called.
        if (openSchemaTopicList == null || openSchemaTopicList.isEmpty()) {
            return;
        }

        List<SchemaConfigDO> schemaConfigList = new ArrayList<>();
        List<SyncTopicDO> initSuccessTopicList = new ArrayList<>();
        List<SyncTopicDO> initFailTopicList = new ArrayList<>();
        for (SyncTopicDO syncTopicDO : openSchemaTopicList) {
            // Topics with empty dbInfo, and topics whose dbInfo fails to parse, are left out of
            // both callback lists.
            if (TextUtils.isEmpty(syncTopicDO.dbInfo)) {
                continue;
            }

            SchemaConfigDO hasInitDbConfig = TopicManager.getInstance().findConfigByTopic(syncTopicDO.topic);
            // A topic already initialized successfully counts as a success without
            // initSchemaDBByTopic running again for it.
            if (hasInitDbConfig != null && hasInitDbConfig.isSuccess()) {
                initSuccessTopicList.add(syncTopicDO);
                CDSSLogger.w("DB", "{} DB has been initialized", syncTopicDO.topic);
                continue;
            }

            List<DBInfoDO> dbInfoDOList = null;
            try {
                dbInfoDOList = JSON.parseArray(syncTopicDO.dbInfo, DBInfoDO.class);
            } catch (Exception e) {
                CDSSLogger.e("DB", "parse syncTopicDO.dbInfo e" + syncTopicDO.topic, e);
                continue;
            }

            SchemaConfigDO configDO = initSchemaDBByTopic(syncTopicDO, dbInfoDOList);
            if (configDO == null) {
                CDSSLogger.w("DB", "initSchemaDBByTopic configDo is empty {}", syncTopicDO.topic);
                continue;
            }
            schemaConfigList.add(configDO);
            if (configDO.isSuccess()) {
                CDSSLogger.i("DB", "DB init success " + syncTopicDO.topic);
                initSuccessTopicList.add(syncTopicDO);
                TopicModel topicModel = TopicManager.getInstance().getTopic(syncTopicDO.topic);
                // localSequence resets to "0" and remoteSequence takes syncTopicDO.sequence, so
                // the newly created tables start from sequence zero. updateTopic then stores the
                // changed model together with its new schema config.
                topicModel.topicDO.initStatus = 1;
                topicModel.topicDO.storeType = SchemaConfigDO.DB_STORE;
                topicModel.topicDO.remoteSequence = syncTopicDO.sequence;
                topicModel.topicDO.localSequence = "0";
                topicModel.dbSchemaConfig = configDO;
                TopicManager.getInstance().updateTopic(topicModel);
            } else {
                CDSSLogger.w("DB", "DB init failed " + syncTopicDO.topic);
                initFailTopicList.add(syncTopicDO);
            }

        }
        // Once past the early return, initSuccess is called before initFail, and both receive a
        // list even when it is empty.
        initDBCallback.initSuccess(initSuccessTopicList);
        initDBCallback.initFail(initFailTopicList);
    }

    /**
     * Builds the SchemaConfigDO for one topic. success turns false if any createTable call returns
     * FAIL or EXCEPTION, but the loop still tries the remaining tables. With three entries where
     * the second fails, all three are attempted and the config is marked unsuccessful.
     */
    private SchemaConfigDO initSchemaDBByTopic(SyncTopicDO syncTopicDO, List<DBInfoDO> dbInfoDOList) {
        SchemaConfigDO schemaConfigDO = new SchemaConfigDO();
        schemaConfigDO.setVersion(syncTopicDO.version);
        schemaConfigDO.setTopic(syncTopicDO.topic);
        schemaConfigDO.setStoreType(syncTopicDO.storeType);
        schemaConfigDO.setDbInfoList(dbInfoDOList);
        boolean success = true;
        for (DBInfoDO dbInfoDO : dbInfoDOList) {
            SqliteResult createResult = iSqliteDataManager.createTable(syncTopicDO.topic, dbInfoDO);
            if (createResult == SqliteResult.FAIL || createResult == SqliteResult.EXCEPTION) {
                success = false;
                CDSSLogger.w("DB", "createTable fail {}", syncTopicDO.topic);
            }
        }
        schemaConfigDO.setSuccess(success);
        return schemaConfigDO;
    }

    /**
     * Receives the outcome of one initSchemaDB call.
     */
    public interface InitDBCallback {

        void initSuccess(List<SyncTopicDO> topicDO);

        void initFail(List<SyncTopicDO> syncTopicDO);
    }
}
