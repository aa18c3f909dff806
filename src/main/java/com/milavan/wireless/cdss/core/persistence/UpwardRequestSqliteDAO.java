package com.milavan.wireless.cdss.core.persistence;

import android.content.ContentValues;
import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.db.DbOperation;
import com.milavan.wireless.cdss.db.DbResolver;
import com.milavan.wireless.cdss.module.db.DataSet;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestOption;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The upward_request table: rows sent upward and waiting for their answer (status 1), failed
 * ones (3) and error tracks to report (4).
 */
public class UpwardRequestSqliteDAO {

    private static final String TABLE = "upward_request";
    private static final UpwardRequestSqliteDAO INSTANCE = new UpwardRequestSqliteDAO();

    public static UpwardRequestSqliteDAO getInstance() {
        return INSTANCE;
    }

    private Database getDatabase() {
        return CDSSContext.appContext == null ? null
                : DoradoSQLiteOpenHelper.getInstance(CDSSContext.appContext).getWritableDatabase();
    }

    private ContentValues buildValues(UpwardRequestDO request) {
        ContentValues values = new ContentValues();
        values.put("gmt_create", request.gmtCreate);
        values.put("gmt_modified", request.gmtModified);
        values.put("user_id", request.userId);
        values.put("topic", request.topic);
        values.put("local_id", request.localId);
        values.put("uuid", request.uuid);
        values.put("data", request.data);
        values.put("method", request.method);
        values.put("status", request.status);
        return values;
    }

    /**
     * Returns the new row's id, or -1.
     */
    public long insertUpwardRequest(UpwardRequestDO request) {
        Database db = getDatabase();
        if (db == null) {
            return -1;
        }
        synchronized (this) {
            if (!DbResolver.apply(db, DbOperation.newInsert(TABLE).withValues(buildValues(request)).build())) {
                return -1;
            }
            return DbResolver.getLastInsertId(db, TABLE);
        }
    }

    public boolean insertUpwardRequestBatch(List<UpwardRequestDO> requests) {
        Database db = getDatabase();
        if (db == null || requests == null || requests.isEmpty()) {
            return false;
        }
        ArrayList<DbOperation> operations = new ArrayList<>();
        for (UpwardRequestDO request : requests) {
            operations.add(DbOperation.newInsert(TABLE).withValues(buildValues(request)).build());
        }
        return DbResolver.applyBatch(db, operations);
    }

    public List<UpwardRequestDO> queryUpwardRequestList(UpwardRequestOption option) {
        List<UpwardRequestDO> list = new ArrayList<>();
        Database db = getDatabase();
        if (db == null) {
            return list;
        }
        List<Object> args = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLE + buildWhere(option, args) + " ORDER BY _id"
                + (option.limit > 0 ? " LIMIT " + option.limit : "");
        DataSet dataSet = db.executeQueryWithArgs(sql, args.toArray());
        if (dataSet == null) {
            return list;
        }
        try {
            while (dataSet.next()) {
                UpwardRequestDO request = new UpwardRequestDO();
                request.id = dataSet.getLong(dataSet.getColumnIndex("_id"));
                request.gmtCreate = dataSet.getLong(dataSet.getColumnIndex("gmt_create"));
                request.gmtModified = dataSet.getLong(dataSet.getColumnIndex("gmt_modified"));
                request.userId = dataSet.getString(dataSet.getColumnIndex("user_id"));
                request.topic = dataSet.getString(dataSet.getColumnIndex("topic"));
                request.localId = dataSet.getString(dataSet.getColumnIndex("local_id"));
                request.uuid = dataSet.getString(dataSet.getColumnIndex("uuid"));
                request.data = dataSet.getString(dataSet.getColumnIndex("data"));
                request.method = dataSet.getInt(dataSet.getColumnIndex("method"));
                request.status = dataSet.getInt(dataSet.getColumnIndex("status"));
                list.add(request);
            }
        } finally {
            dataSet.close();
        }
        return list;
    }

    public boolean deleteUpwardRequests(List<UpwardRequestOption> options) {
        Database db = getDatabase();
        if (db == null || options == null || options.isEmpty()) {
            return false;
        }
        ArrayList<DbOperation> operations = new ArrayList<>();
        for (UpwardRequestOption option : options) {
            List<Object> args = new ArrayList<>();
            String where = buildWhere(option, args);
            operations.add(DbOperation.newDelete(TABLE)
                    .withSelection(where.isEmpty() ? null : where.substring(" WHERE ".length()), args.toArray())
                    .build());
        }
        return DbResolver.applyBatch(db, operations);
    }

    /**
     * Sets statusUpdate on the rows the option selects.
     */
    public boolean updateUpwardRequestStatus(UpwardRequestOption option) {
        Database db = getDatabase();
        if (db == null) {
            return false;
        }
        List<Object> args = new ArrayList<>();
        String where = buildWhere(option, args);
        ContentValues values = new ContentValues();
        values.put("status", option.statusUpdate);
        values.put("gmt_modified", System.currentTimeMillis());
        return DbResolver.apply(db, DbOperation.newUpdate(TABLE).withValues(values)
                .withSelection(where.isEmpty() ? null : where.substring(" WHERE ".length()), args.toArray())
                .build());
    }

    private String buildWhere(UpwardRequestOption option, List<Object> args) {
        List<String> clauses = new ArrayList<>();
        if (option.id >= 0) {
            clauses.add("_id=?");
            args.add(option.id);
        }
        if (!TextUtils.isEmpty(option.userId)) {
            clauses.add("user_id=?");
            args.add(option.userId);
        }
        if (!TextUtils.isEmpty(option.topic)) {
            clauses.add("topic=?");
            args.add(option.topic);
        }
        if (!TextUtils.isEmpty(option.localId)) {
            clauses.add("local_id=?");
            args.add(option.localId);
        }
        if (!TextUtils.isEmpty(option.uuid)) {
            clauses.add("uuid=?");
            args.add(option.uuid);
        }
        if (option.method > 0) {
            clauses.add("method=?");
            args.add(option.method);
        }
        if (option.status > 0) {
            clauses.add("status=?");
            args.add(option.status);
        }
        if (option.gmtCreateBefore > 0) {
            clauses.add("gmt_create<?");
            args.add(option.gmtCreateBefore);
        }
        if (!option.getIdList().isEmpty()) {
            StringBuilder in = new StringBuilder("_id IN (");
            for (int i = 0; i < option.getIdList().size(); i++) {
                in.append(i > 0 ? ",?" : "?");
                args.add(option.getIdList().get(i));
            }
            clauses.add(in.append(')').toString());
        }
        if (clauses.isEmpty()) {
            CDSSLogger.w("UPWARD", "Upward request option selects every row");
            return "";
        }
        return " WHERE " + TextUtils.join(" AND ", clauses);
    }
}
