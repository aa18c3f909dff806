package com.taobao.android.alivfsdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the AliVfs database of the Taobao SDK (not served): the same calls on a plain
 * SQLite file in the app's database folder, opened through the Android framework.
 */
public class AliDB {

    private final SQLiteDatabase mDatabase;

    private AliDB(SQLiteDatabase database) {
        mDatabase = database;
    }

    public static AliDB openDatabase(Context context, String name) {
        return new AliDB(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public AliDBExecResult execQuery(String sql, Object[] args) {
        AliDBExecResult result = new AliDBExecResult();
        try {
            Cursor cursor = mDatabase.rawQuery(sql, toStrings(args));
            result.aliResultSet = new AliResultSet(cursor);
        } catch (RuntimeException e) {
            result.aliDBError = new AliDBError(-1, e.getMessage());
        }
        return result;
    }

    public AliDBExecResult execUpdate(String sql) {
        return execUpdate(sql, null);
    }

    public AliDBExecResult execUpdate(String sql, Object[] args) {
        AliDBExecResult result = new AliDBExecResult();
        try {
            if (args == null || args.length == 0) {
                mDatabase.execSQL(sql);
            } else {
                mDatabase.execSQL(sql, args);
            }
        } catch (RuntimeException e) {
            result.aliDBError = new AliDBError(-1, e.getMessage());
        }
        return result;
    }

    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDatabase.endTransaction();
    }

    public void closeConnections() {
        mDatabase.close();
    }

    private static String[] toStrings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }
}
