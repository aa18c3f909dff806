/*
 * Wraps an AliDB handle behind DatabaseAdapter. Queries log errors and return null, or otherwise a
 * DataSet. The executeSql variants throw SQLException on a null result or a database error.
 * executeInsertOrReplace builds an INSERT OR REPLACE with bound arguments, runs it and then
 * queries MAX(_id) to report the row id. Update result sets are closed in finally blocks.
 * buildInsertSql hands its statement over through the mSql and mArgs fields, so building and
 * executing must run back to back on the same instance.
 */
package com.milavan.wireless.cdss.module.db;

import android.content.ContentValues;

import com.milavan.wireless.cdss.module.db.adapter.DataSetAdapter;
import com.milavan.wireless.cdss.module.db.adapter.DatabaseAdapter;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.taobao.android.alivfsdb.AliDB;
import com.taobao.android.alivfsdb.AliDBExecResult;

import java.sql.SQLException;
import java.util.Arrays;

public class Database implements DatabaseAdapter {

    AliDB mDb;
    /**
     * Written by buildInsertSql and read by the execUpdate call that directly follows it.
     */
    private String mSql;
    private Object[] mArgs;

    @Override
    public DataSetAdapter executeQuery(String sql) {
        return executeQueryWithoutArgs(sql);
    }

    @Override
    public DataSetAdapter executeQuery(String sql, Object[] args) {
        return executeQueryWithArgs(sql, args);
    }

    public Database(AliDB db) {
        mDb = db;
    }

    public DataSet executeQueryWithoutArgs(String sql) {
        return executeQueryWithArgs(sql, null);
    }

    /**
     * Null args means no binding. Callers must handle a null DataSet, which is returned whenever
     * AliDB reports an error.
     */
    public DataSet executeQueryWithArgs(String sql, Object[] args) {
        DataSet dataSet = null;
        AliDBExecResult rs = mDb.execQuery(sql, args);
        if (rs.aliDBError != null) {
            CDSSLogger.w("DB",
                    "Execute query error, error code: " + rs.aliDBError.errorCode + " error message: "
                            + rs.aliDBError.errorMsg + ". SQL: " + sql, ", ARGS: " + Arrays.toString(args));
        } else {
            dataSet = new DataSet(rs);
        }
        return dataSet;
    }

    @Override
    public void executeSql(String sql) throws SQLException {
        AliDBExecResult rs = null;
        try {
            // Any non-null result's result set is closed in finally, even when a SQLException is
            // thrown.
            rs = mDb.execUpdate(sql);
            if (rs == null) {
                String errMsg = "Execute update error, result is null. SQL: " + sql;
                CDSSLogger.w("DB", errMsg);
                throw new SQLException(errMsg);
            }
            if (rs.aliDBError != null) {
                String errMsg = "Execute update error, error code: " + rs.aliDBError.errorCode + " error message: "
                        + rs.aliDBError.errorMsg + ". SQL: " + sql;
                CDSSLogger.w("DB", errMsg);
                throw new SQLException(errMsg);
            }
        } finally {
            if (rs != null && rs.aliResultSet != null) {
                rs.aliResultSet.close();
            }
        }
    }

    @Override
    public void executeSql(String sql, Object[] args) throws SQLException {
        AliDBExecResult rs = null;
        try {
            rs = mDb.execUpdate(sql, args);
            if (rs == null) {
                String errMsg = "Execute update error, result is null. SQL: " + sql
                        + ", ARGS: " + Arrays.toString(args);
                CDSSLogger.w("DB", errMsg);
                throw new SQLException(errMsg);
            }
            if (rs.aliDBError != null) {
                String errMsg = "Execute update error, error code: " + rs.aliDBError.errorCode + " error message: "
                        + rs.aliDBError.errorMsg + ". SQL: " + sql + ", ARGS: " + Arrays.toString(args);
                CDSSLogger.w("DB", errMsg);
                throw new SQLException(errMsg);
            }
        } finally {
            if (rs != null && rs.aliResultSet != null) {
                rs.aliResultSet.close();
            }
        }
    }

    @Override
    public long executeInsertOrReplace(String table, ContentValues valueMap) {
        AliDBExecResult rs = null;
        boolean isOK = false;
        // Stays -1 on failure; unlike executeSql, this method logs instead of throwing.
        long insertId = -1;
        buildInsertSql(table, null, valueMap);
        try {
            rs = mDb.execUpdate(mSql, mArgs);
            if (rs == null) {
                CDSSLogger.w("DB",
                        "Execute replace error, result is null. SQL: " + mSql + ", ARGS: " + Arrays.toString(mArgs));
            } else if (rs.aliDBError != null) {
                CDSSLogger.w("DB",
                        "Execute replace error, error code: " + rs.aliDBError.errorCode + " error message: "
                                + rs.aliDBError.errorMsg + ". SQL: " + mSql + ", ARGS: "
                                + Arrays.toString(mArgs));
            } else {
                isOK = true;
            }
            if (isOK) {
                // The id comes from a separate MAX(_id) query. With AUTOINCREMENT, both a fresh
                // insert and a replace get a new, larger _ID, so the maximum is this row's id as
                // long as no other write lands between the two calls.
                insertId = getLastInsertId(this, table);
            }
            return insertId;
        } finally {
            if (rs != null && rs.aliResultSet != null) {
                rs.aliResultSet.close();
            }
        }
    }

    private static long getLastInsertId(Database db, String tableName) {
        // -1 is returned when the query fails. The single result row is read with next() and then
        // column 0.
        long insertId = -1;
        DataSet rs = db.executeQueryWithoutArgs("SELECT MAX(_id) FROM " + tableName);
        try {
            if (rs == null) {
                CDSSLogger.w("DB",
                        "Query last insert id error, result is null. Table is " + tableName);
            } else if (rs.mError != null) {
                CDSSLogger.w("DB",
                        "Query last insert id error, error code: " + rs.mError.errorCode + " error message: "
                                + rs.mError.errorMessage + ". Table is " + tableName);
            } else {
                rs.next();
                insertId = rs.getLong(0);
            }
            return insertId;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
    }

    /**
     * Names and bind args are filled in the same keySet pass, so they line up. Example: {a=1,
     * b="x"} gives "INSERT OR REPLACE INTO t(a,b) VALUES (?,?)" with args [1, "x"]. Empty values
     * leave mArgs null and use nullColumnHack as the only column, with a NULL value.
     */
    private void buildInsertSql(String table, String nullColumnHack, ContentValues cv) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT OR REPLACE");
        sb.append(" INTO ");
        sb.append(table);
        sb.append('(');

        Object[] bindArgs = null;
        int size = (cv != null && cv.size() > 0) ? cv.size() : 0;
        if (size > 0) {
            bindArgs = new Object[size];
            int i = 0;
            for (String colName : cv.keySet()) {
                sb.append((i > 0) ? "," : "");
                sb.append(colName);
                bindArgs[i++] = cv.get(colName);
            }
            sb.append(')');
            sb.append(" VALUES (");
            for (i = 0; i < size; i++) {
                sb.append((i > 0) ? ",?" : "?");
            }
        } else {
            sb.append(nullColumnHack + ") VALUES (NULL");
        }
        sb.append(')');
        mArgs = bindArgs;
        mSql = sb.toString();
    }

    @Override
    public void close() {
        mDb.closeConnections();
    }

}
