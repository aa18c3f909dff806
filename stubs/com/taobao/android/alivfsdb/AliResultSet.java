package com.taobao.android.alivfsdb;

import android.database.Cursor;

/**
 * Stand-in (see AliDB): the rows of a query, read through the framework's cursor.
 */
public class AliResultSet {

    private final Cursor mCursor;

    AliResultSet(Cursor cursor) {
        mCursor = cursor;
    }

    public int getCount() {
        return mCursor.getCount();
    }

    public String[] getColumnNames() {
        return mCursor.getColumnNames();
    }

    public boolean moveToPosition(int position) {
        return mCursor.moveToPosition(position);
    }

    public String getString(int column) {
        return mCursor.getString(column);
    }

    public long getLong(int column) {
        return mCursor.getLong(column);
    }

    public int getInt(int column) {
        return mCursor.getInt(column);
    }

    public double getDouble(int column) {
        return mCursor.getDouble(column);
    }

    public boolean isNull(int column) {
        return mCursor.isNull(column);
    }

    public void close() {
        mCursor.close();
    }
}
