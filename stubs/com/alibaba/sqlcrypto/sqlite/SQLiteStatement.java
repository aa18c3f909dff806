package com.alibaba.sqlcrypto.sqlite;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Stand-in for sqlcrypto's compiled statement (see SQLiteDatabase). A null value binds NULL; for
 * a statement that is no query, simpleQueryForLong answers the row id its last execution inserted.
 */
public class SQLiteStatement implements DatabaseStatement {

    private final android.database.sqlite.SQLiteStatement mStatement;
    private final boolean mQuery;
    private long mLastRowId = -1;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement, String sql) {
        mStatement = statement;
        mQuery = sql.trim().toUpperCase().startsWith("SELECT");
    }

    @Override
    public void execute() {
        if (mQuery) {
            mStatement.execute();
        } else {
            mLastRowId = mStatement.executeInsert();
        }
    }

    @Override
    public long simpleQueryForLong() {
        return mQuery ? mStatement.simpleQueryForLong() : mLastRowId;
    }

    @Override
    public long executeInsert() {
        mLastRowId = mStatement.executeInsert();
        return mLastRowId;
    }

    @Override
    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        if (value == null) {
            mStatement.bindNull(index);
        } else {
            mStatement.bindString(index, value);
        }
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        if (value == null) {
            mStatement.bindNull(index);
        } else {
            mStatement.bindBlob(index, value);
        }
    }

    @Override
    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public void bindLong(int index, Long value) {
        if (value == null) {
            mStatement.bindNull(index);
        } else {
            mStatement.bindLong(index, value);
        }
    }

    @Override
    public void clearBindings() {
        mStatement.clearBindings();
    }

    @Override
    public void bindDouble(int index, double value) {
        mStatement.bindDouble(index, value);
    }

    @Override
    public void close() {
        mStatement.close();
    }

    @Override
    public Object getRawStatement() {
        return mStatement;
    }
}
