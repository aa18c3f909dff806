/*
 * Persists downward data entities in the "downward_data" table of the shared
 * DoradoSQLiteOpenHelper writable database. Both save methods turn each entity into an insert
 * DbOperation built from one column mapping and run it through DbResolver, either singly or as a
 * batch. query selects rows by user id and topic and maps each row back into an entity with a
 * nested DataRowDO. delete removes rows by uuid. When the database is null each method logs a
 * warning and returns false or null, and the write methods do the same for null or empty input.
 */
package com.milavan.wireless.cdss.core.persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.DownwardDataEntity;
import com.milavan.wireless.cdss.db.DbOperation;
import com.milavan.wireless.cdss.db.DbResolver;
import com.milavan.wireless.cdss.module.db.DataSet;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DownwardDataDaoImpl implements DownwardDataDao {
    private static final String TAG = DownwardDataDaoImpl.class.getSimpleName();

    @Override
    public boolean save(DownwardDataEntity data) {
        // Stays false when the entity is null or no database is available.
        boolean result = false;
        if (data == null) {
            CDSSLogger.w(TAG, "save data failed, because data is null");
        } else {
            Database db = DoradoSQLiteOpenHelper.getInstance(CDSSContext.appContext).getWritableDatabase();
            if (db == null) {
                CDSSLogger.w(TAG, "save data failed, because db is null");
            } else {
                DbOperation operation = DbOperation.newInsert("downward_data")
                        .withValues(buildContentValues(data))
                        .build();
                result = DbResolver.apply(db, operation);
            }
        }
        return result;
    }

    /**
     * The dataRow columns are filled only when dataRow is non-null, so such an entity is inserted
     * with just topic, user_id, type and feature.
     */
    private ContentValues buildContentValues(DownwardDataEntity data) {
        ContentValues cv = new ContentValues();
        cv.put("topic", data.topic);
        cv.put("user_id", data.userId);
        cv.put("type", data.type);
        cv.put("feature", data.feature);

        if (data.dataRow != null) {
            cv.put("uuid", data.dataRow.uuid);
            cv.put("data", data.dataRow.data);
            cv.put("local_id", data.dataRow.localId);
            cv.put("sequence", data.dataRow.sequence);
            cv.put("method", data.dataRow.method);
            cv.put("sync_id", data.dataRow.syncId);
        }
        return cv;
    }

    @Override
    public boolean save(List<DownwardDataEntity> data) {
        boolean result = false;
        // A null or empty list returns false without opening the database.
        if (data == null || data.size() <= 0) {
            CDSSLogger.w(TAG, "save data list failed, because data list is empty");
        } else {
            Database db = DoradoSQLiteOpenHelper.getInstance(CDSSContext.appContext).getWritableDatabase();
            if (db == null) {
                CDSSLogger.w(TAG, "save data list failed, because db is null");
            } else {
                // Every insert is collected first and handed to applyBatch in one call, so the
                // whole list yields a single boolean.
                ArrayList<DbOperation> dbOperationList = new ArrayList<>();
                for(DownwardDataEntity downwardData : data) {
                    DbOperation operation = DbOperation.newInsert("downward_data")
                            .withValues(buildContentValues(downwardData))
                            .build();
                    dbOperationList.add(operation);
                }

                result = DbResolver.applyBatch(db, dbOperationList);

            }
        }
        return result;
    }

    @Override
    public List<DownwardDataEntity> query(String userId, String topic) {
        // A null result marks a failure (no database, null cursor, cursor error or exception),
        // while an empty list means no row matched.
        List<DownwardDataEntity> dataList = null;
        Database db = DoradoSQLiteOpenHelper.getInstance(CDSSContext.appContext).getWritableDatabase();
        if (db == null) {
            CDSSLogger.w(TAG, "query data list failed, because db is null");
        } else {
            DataSet cursor = null;
            String sql = null;
            try {

                dataList = new ArrayList<>();
                String[] selectionArgs = {userId, topic};
                String selection = "user_id=? AND topic=?";
                // Null columns give SELECT *, and the two placeholders are filled in order, first
                // userId and then topic.
                sql = SQLiteQueryBuilder.buildQueryString(false, "downward_data", null, selection, null, null, null, null);
                // The cast to DataSet is needed to read mError and iterate rows.
                cursor = (DataSet) db.executeQuery(sql, selectionArgs);
                if (cursor == null) {
                    CDSSLogger.w(TAG, "Query downward data failed, result is null");
                    dataList = null;
                } else if (cursor.mError != null) {
                    String error = "Query downward data failed, errro code: " + cursor.mError.errorCode + ", error message: " + cursor.mError.errorMessage + ". SQL: " + sql;
                    SQLException exception = new SQLException(error);
                    CDSSLogger.w(TAG, error);
                    if (CDSSContext.sExceptionReporter != null) {
                        CDSSContext.sExceptionReporter.report(exception);
                    }
                    dataList = null;
                } else {
                    while(cursor.next()) {
                        DownwardDataEntity downwardData = convertToDownwardData(cursor);
                        dataList.add(downwardData);
                    }
                }
            } catch (Exception e) {
                CDSSLogger.e(TAG, e.getMessage(), e);
                dataList = null;
            } finally {
                // Runs on every path, including exceptions, so the cursor is always released.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return dataList;
    }

    /**
     * Columns are looked up by name, so column order does not matter, and a new DataRowDO is
     * always attached, even for rows saved without one.
     */
    private DownwardDataEntity convertToDownwardData(DataSet cursor) {
        DownwardDataEntity downwardData = null;
            downwardData = new DownwardDataEntity();
            downwardData.topic = cursor.getString(cursor.getColumnIndex("topic"));
            downwardData.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            downwardData.type = cursor.getInt(cursor.getColumnIndex("type"));
            downwardData.feature = cursor.getString(cursor.getColumnIndex("feature"));
            DataRowDO dataRow = new DataRowDO();
            dataRow.method = cursor.getInt(cursor.getColumnIndex("method"));
            dataRow.data = cursor.getString(cursor.getColumnIndex("data"));
            dataRow.localId = cursor.getString(cursor.getColumnIndex("local_id"));
            dataRow.sequence = cursor.getString(cursor.getColumnIndex("sequence"));
            dataRow.syncId = cursor.getString(cursor.getColumnIndex("sync_id"));
            dataRow.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            downwardData.dataRow = dataRow;
        return downwardData;

    }

    @Override
    public boolean delete(String uuid) {
        boolean result = false;
        // TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(uuid)) {
            CDSSLogger.w(TAG, "delete failed, because uuid is empty");
        } else {
            Database db = DoradoSQLiteOpenHelper.getInstance(CDSSContext.appContext).getWritableDatabase();
            if (db == null) {
                CDSSLogger.w(TAG, "delete failed, because db is null");
            } else {
                String[] whereArgs = new String[]{uuid};
                String whereClause = "uuid=?";
                // Deletes every row carrying this uuid, not just the first.
                DbOperation operation = DbOperation.newDelete("downward_data")
                        .withSelection(whereClause, whereArgs)
                        .build();
                result = DbResolver.apply(db, operation);
            }
        }
        return result;
    }
}
