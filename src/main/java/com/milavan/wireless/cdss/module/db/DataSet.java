package com.milavan.wireless.cdss.module.db;

import android.database.AbstractCursor;

import com.milavan.wireless.cdss.module.db.adapter.DataSetAdapter;
import com.taobao.android.alivfsdb.AliDBExecResult;
import com.taobao.android.alivfsdb.AliResultSet;

/**
 * The rows of a query; also a Cursor, so that the ORM reads it as one.
 */
public class DataSet extends AbstractCursor implements DataSetAdapter {

    public static class Error {
        public int errorCode;
        public String errorMessage;
    }

    public final Error mError;
    private final AliResultSet mResultSet;

    public DataSet(AliDBExecResult rs) {
        mResultSet = rs.aliResultSet;
        if (rs.aliDBError != null) {
            mError = new Error();
            mError.errorCode = rs.aliDBError.errorCode;
            mError.errorMessage = rs.aliDBError.errorMsg;
        } else {
            mError = null;
        }
    }

    @Override
    public boolean next() {
        return moveToNext();
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        return mResultSet != null && mResultSet.moveToPosition(newPosition);
    }

    @Override
    public int getCount() {
        return mResultSet == null ? 0 : mResultSet.getCount();
    }

    @Override
    public String[] getColumnNames() {
        return mResultSet == null ? new String[0] : mResultSet.getColumnNames();
    }

    @Override
    public String getString(int column) {
        return mResultSet.getString(column);
    }

    @Override
    public short getShort(int column) {
        return (short) mResultSet.getInt(column);
    }

    @Override
    public int getInt(int column) {
        return mResultSet.getInt(column);
    }

    @Override
    public long getLong(int column) {
        return mResultSet.getLong(column);
    }

    @Override
    public float getFloat(int column) {
        return (float) mResultSet.getDouble(column);
    }

    @Override
    public double getDouble(int column) {
        return mResultSet.getDouble(column);
    }

    @Override
    public boolean isNull(int column) {
        return mResultSet.isNull(column);
    }

    @Override
    public void close() {
        super.close();
        if (mResultSet != null) {
            mResultSet.close();
        }
    }
}
