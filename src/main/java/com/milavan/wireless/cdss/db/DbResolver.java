/*
 * Runs prepared DbOperation statements against a Database and answers two simple queries over it.
 * applyBatch wraps a whole list in one TransactionExecutor transaction and rethrows the first
 * failure with its SQL and arguments. apply runs a single write outside any transaction and
 * reports errors instead of throwing. getLastInsertId and getCount build a one-column SELECT, read
 * the first row as a long and close the DataSet in a finally block. Failures are logged through
 * CDSSLogger, counted with AlarmMonitor and, when CDSSContext.sExceptionReporter is set, reported
 * there.
 */
package com.milavan.wireless.cdss.db;

import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.db.sqlite.SyncDataSQLiteOpenHelper;
import com.milavan.wireless.cdss.module.db.DataSet;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.module.db.Transaction;
import com.milavan.wireless.cdss.module.db.TransactionExecutor;
import com.milavan.wireless.cdss.module.db.adapter.DatabaseAdapter;
import com.milavan.wireless.cdss.monitor.alarm.AlarmMonitor;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

public class DbResolver {

    /**
     * Uses the writable database from the SyncDataSQLiteOpenHelper singleton; if that is null, the
     * overload below logs, reports and returns false.
     */
    public static boolean applyBatch(ArrayList<DbOperation> operations) {
        return DbResolver.applyBatch(SyncDataSQLiteOpenHelper.getInstance().getWritableDatabase(), operations);
    }

    public static boolean applyBatch(Database database, ArrayList<DbOperation> operations) {
        boolean applied = false;
        // A null or empty list returns false at once, without opening a transaction, and is
        // reported as an SQLException.
        if (operations == null || operations.size() <= 0) {
            CDSSLogger.w("DB", "Error operations is empty");
            if (CDSSContext.sExceptionReporter != null) {
                CDSSContext.sExceptionReporter.report(new SQLException("Error operations is empty"));
            }
            return false;
        }
        // A null database is only logged and reported; applied stays false, so the method returns
        // false.
        if (database == null) {
            CDSSLogger.w("DB", "applyBatch database is null");
            AlarmMonitor.addFailTrack("3003", "applyBatch database is null|" + CDSSContext.userId);
            if (CDSSContext.sExceptionReporter != null) {
                CDSSContext.sExceptionReporter.report(new SQLException("applyBatch database is null"));
            }
        } else {
            // The result is whatever TransactionExecutor.execute returns for this transaction.
            applied = new TransactionExecutor().execute(database, new Transaction() {
                @Override
                public void execute(DatabaseAdapter adapter) throws SQLException {
                    execute((Database) adapter);
                }

                // Statements run on the database passed to applyBatch
                public void execute(Database transactionDatabase) throws SQLException {
                    // lastSql and lastArgs are set before each statement, so when one throws, the
                    // report names the exact statement that failed, including a sub-operation.
                    String lastSql = null;
                    Object[] lastArgs = null;
                    try {
                        for (DbOperation operation : operations) {
                            lastSql = operation.sql;
                            lastArgs = operation.args;
                            database.executeSql(operation.sql, operation.args);
                            // An operation whose mType is 11 runs each of its mSubOperations right
                            // after its own statement, in list order, inside the same transaction.
                            if (operation.mType == 11) {
                                for (DbOperation insertOperation : operation.mSubOperations) {
                                    lastSql = insertOperation.sql;
                                    lastArgs = insertOperation.args;
                                    database.executeSql(insertOperation.sql, insertOperation.args);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CDSSLogger.w("DB", "Error DB operation {}", e.getMessage());
                        AlarmMonitor.addFailTrack("3003", CDSSContext.userId);
                        SQLException sqlException = new SQLException(e.getMessage() + " SQL: " + lastSql + ". ARGS: " + Arrays.toString(lastArgs));
                        if (CDSSContext.sExceptionReporter != null) {
                            CDSSContext.sExceptionReporter.report(sqlException);
                        }
                        // Rethrowing rather than returning lets the failure leave the transaction
                        // body, so TransactionExecutor sees that the batch did not complete.
                        throw sqlException;
                    }
                }
            });
        }
        return applied;
    }

    /**
     * Runs one statement directly, without a transaction, and returns true only if executeSql
     * completed. A null operation or database logs a warning and returns false, while an mType
     * other than 1, 2 or 3 throws instead of returning.
     */
    public static boolean apply(Database database, DbOperation operation) {
        boolean applied = false;
        if (operation == null) {
            CDSSLogger.w("DB", "Error operation is empty");
        } else if (database == null) {
            CDSSLogger.w("DB", "w@businessOpenHelper.getWritableDatabase is null");
        } else {
            if (operation.mType == 1 ||
                    operation.mType == 2 ||
                    operation.mType == 3) {
                try {
                    // Null or empty args choose the argument-free executeSql overload.
                    if (operation.args != null && operation.args.length > 0) {
                        database.executeSql(operation.sql, operation.args);
                    } else {
                        database.executeSql(operation.sql);
                    }
                    applied = true;
                } catch (Exception e) {
                    CDSSLogger.w("DB", "Error DB operation {}", e.getMessage());
                    AlarmMonitor.addFailTrack("3003", CDSSContext.userId);
                    if (CDSSContext.sExceptionReporter != null) {
                        CDSSContext.sExceptionReporter.report(e);
                    }
                }
            } else {
                throw new IllegalArgumentException(
                        "Only support insert, update and delete operation. Operation type is "
                                + operation.mType);
            }
        }
        return applied;
    }

    /**
     * Reads MAX(_id) of the table as the last inserted id; -1 means the query returned null or
     * carried an mError. Exceptions from the query are not caught here, but the finally block
     * still closes the DataSet.
     */
    public static long getLastInsertId(Database database, String tableName) {
        long lastId = -1;
        DataSet resultSet = null;
        String querySql = "SELECT MAX(_id) FROM " + tableName;
        try {
            resultSet = database.executeQueryWithoutArgs(querySql);
            if (resultSet == null) {
                CDSSLogger.w("DB", "Query last insert id error, result is null. Table is " + tableName);
                return lastId;
            }
            if (resultSet.mError != null) {
                CDSSLogger.w("DB", "Query last insert id error, error code: " + resultSet.mError.errorCode +
                        " error message: " + resultSet.mError.errorMessage + ". Table is " + tableName);
                return lastId;
            }
            // Only the first row is read, because an aggregate SELECT without GROUP BY yields
            // exactly one row.
            resultSet.next();
            lastId = resultSet.getLong(0);
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return lastId;
    }

    /**
     * Returns the number of rows matching selection, or -1 when the query result is null or has an
     * error.
     */
    public static long getCount(Database database, String tableName,
                                String selection,
                                Object[] selectionArgs) {
        long count = -1;
        DataSet resultSet = null;
        try {
            String querySql;
            // A null or empty selection counts every row with no WHERE clause and ignores
            // selectionArgs. Otherwise selection is appended as written; for example, selection
            // "dorado_uuid=?" with args {"u1"} runs SELECT COUNT(*) FROM t WHERE dorado_uuid=?
            // with u1 bound.
            if (TextUtils.isEmpty(selection)) {
                querySql = "SELECT COUNT(*) FROM " + tableName;
                resultSet = database.executeQueryWithoutArgs(querySql);
            } else {
                querySql = "SELECT COUNT(*) FROM " + tableName + " WHERE " + selection;
                resultSet = database.executeQueryWithArgs(querySql, selectionArgs);
            }
            if (resultSet == null) {
                CDSSLogger.w("DB", "Query count error, result is null. Table is " + tableName);
                return count;
            }
            if (resultSet.mError != null) {
                CDSSLogger.w("DB", "Query count error, error code: " + resultSet.mError.errorCode +
                        " error message: " + resultSet.mError.errorMessage + ". Table is " + tableName);
                return count;
            }
            resultSet.next();
            count = resultSet.getLong(0);
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return count;
    }
}
