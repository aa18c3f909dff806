/*
 * Turns DBInfoDO schemas and JSON rows into SQL for the local sync database. createTable recreates
 * a table from scratch through the private executeSql helper, which maps each outcome onto a
 * SqliteResult. The build methods only construct DbOperation objects, scoped by uuid and
 * CDSSContext.userId, and leave running them to a caller such as DbResolver.applyBatch.
 */
package com.milavan.wireless.cdss.db;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.db.data.SqlExecuteData;
import com.milavan.wireless.cdss.db.sqlite.SqlExecuteTransfer;
import com.milavan.wireless.cdss.db.sqlite.SqlGenerater;
import com.milavan.wireless.cdss.db.sqlite.SqliteResult;
import com.milavan.wireless.cdss.db.sqlite.SyncDataSQLiteOpenHelper;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.monitor.alarm.AlarmMonitor;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqliteDataManager implements ISqliteDataManager {

    @Override
    public SqliteResult createTable(String topic, DBInfoDO dbInfoDO) {
        // Locking on this keeps the drop, create and index steps of concurrent createTable calls
        // on this instance from interleaving.
        synchronized (this) {
            String tableName = dbInfoDO.tbl_name;
            // Any existing table of that name is dropped first, so its rows are lost; a failed
            // drop is only tracked, and creation still proceeds.
            SqliteResult dropTbResult = executeSql("DROP TABLE IF EXISTS " + tableName + ";");
            if (!dropTbResult.isSuccess()){
                AlarmMonitor.addFailTrack("3003","drop table " +tableName+" e");
            }

            SqliteResult createTbResult = executeSql(SqlGenerater.generateCreateTbSql(tableName, dbInfoDO));

            // The index is created only for the main table and only after a successful create. Its
            // own result is ignored, so the returned value reflects the CREATE TABLE alone.
            if (createTbResult.isSuccess() &&  dbInfoDO.is_main_table) {
                executeSql(SqlGenerater.generateCreateIndexSql(tableName));
            }
            return createTbResult;
        }
    }


    @Override
    public SqliteResult clearData(String topic) {
        return null;
    }

    /**
     * Returns a delete of the rows that carry this uuid and the current CDSSContext.userId, or
     * null after logging when schema is null or uuid is empty.
     */
    @Override
    public DbOperation buildDeleteOperation(DBInfoDO schema, String uuid) {
        if (schema == null) {
            CDSSLogger.w("DB", "deleteData param invalid. schema is null");
        } else if (TextUtils.isEmpty(uuid)) {
            CDSSLogger.w("DB", "deleteData param invalid. uuid is empty");
        } else {
            String userId = CDSSContext.userId;
            String where = "dorado_uuid=? AND dorado_user_id=?";
            String[] whereArgs = {uuid, userId};
            DbOperation operation =
                    DbOperation.newDelete(schema.tbl_name)
                            .withSelection(where, whereArgs)
                            .build();
            return operation;
        }
        return null;
    }

    /**
     * Returns one insert per row that SqlExecuteTransfer.renderData derives from jsonObject, or
     * null if any argument is invalid.
     */
    @Override
    public ArrayList<DbOperation> buildInsertOperation(DBInfoDO schema, String uuid, JSONObject jsonObject) {
        if (schema == null) {
            CDSSLogger.w("DB", "insertData param invalid. schema is null");
        } else if (TextUtils.isEmpty(uuid)) {
            CDSSLogger.w("DB", "insertData param invalid. uuid is empty");
        } else if (jsonObject == null) {
            CDSSLogger.w("DB", "insertData param invalid. jsonObject is null");
        } else {
            List<JSONObject> jsonObjectList;
            SqlExecuteData executeData = SqlExecuteTransfer.renderData(schema, jsonObject);
            jsonObjectList = executeData.jsonObject;
            return batchInsertOperation(schema.tbl_name, schema, uuid, jsonObjectList);
        }
        return null;
    }


    /**
     * Builds an insert-after-delete operation selected by uuid and user, like
     * buildDeleteOperation, with the row inserts attached as sub-operations; DbResolver.applyBatch
     * runs sub-operations only when mType is 11. The sub-operation list cannot be null here,
     * because buildInsertOperation checks the same three arguments already validated above.
     */
    @Override
    public DbOperation buildInsertAfterDeleteOperation(DBInfoDO schema, String uuid, JSONObject jsonObject) {
        if (schema == null) {
            CDSSLogger.w("DB", "insertData after delete param invalid. schema is null");
        } else if (TextUtils.isEmpty(uuid)) {
            CDSSLogger.w("DB", "insertData after delete param invalid. uuid is empty");
        } else if (jsonObject == null) {
            CDSSLogger.w("DB", "insertData after delete param invalid. jsonObject is null");
        } else {
            String userId = CDSSContext.userId;
            String where = "dorado_uuid=? AND dorado_user_id=?";
            String[] whereArgs = {uuid, userId};
            ArrayList<DbOperation> subOperationList = buildInsertOperation(schema, uuid, jsonObject);
            DbOperation operation =
                    DbOperation.newInsertAfterDelete(schema.tbl_name)
                            .withSelection(where, whereArgs)
                            .withSubOperations(subOperationList)
                            .build();
            return operation;
        }
        return null;
    }

    private ArrayList<DbOperation> batchInsertOperation(String tableName, DBInfoDO schema, String uuid, List<JSONObject> jsonObjectList) {
        ArrayList<DbOperation> batchOperationList = new ArrayList<>();
        for (JSONObject dataJsonObject : jsonObjectList) {
            // addSysValue changes each row object in place, adding dorado_uuid and dorado_user_id
            // before SqlGenerater.generateValues reads it, so those columns are filled on every
            // inserted row.
            addSysValue(uuid, dataJsonObject);
            batchOperationList.add(DbOperation.newInsert(tableName)
                    .withValues(SqlGenerater.generateValues(schema, dataJsonObject))
                    .build());
        }
        return batchOperationList;
    }

    private static void addSysValue(String uuid, JSONObject dataJsonObject) {
        dataJsonObject.put("dorado_uuid", uuid);
        dataJsonObject.put("dorado_user_id", CDSSContext.userId);
    }

    /**
     * Fetches the writable database on each call. A null database yields EXCEPTION and an
     * SQLException yields FAIL, both tracked under 3003; only a completed statement yields
     * SUCCESS.
     */
    private SqliteResult executeSql(String sql) {
        Database writableDatabase = SyncDataSQLiteOpenHelper.getInstance().getWritableDatabase();
        if (writableDatabase == null) {
            CDSSLogger.i("DB", "w@businessOpenHelper.getWritableDatabase is null");
            AlarmMonitor.addFailTrack("3003","database is null|" +CDSSContext.userId);
            return SqliteResult.EXCEPTION;
        } else {
            try {
                writableDatabase.executeSql(sql);
            } catch (SQLException e) {
                CDSSLogger.w("DB", "Execute failed. SQL: " + sql, e);
                AlarmMonitor.addFailTrack("3003","SQL:" +sql);
                return SqliteResult.FAIL;
            }
            return SqliteResult.SUCCESS;
        }
    }
}
