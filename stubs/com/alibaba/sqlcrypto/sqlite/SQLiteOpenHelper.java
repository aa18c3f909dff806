package com.alibaba.sqlcrypto.sqlite;

import android.content.Context;

/**
 * Stand-in for sqlcrypto's open helper (see SQLiteDatabase): opens or creates the named database
 * and calls onCreate/onUpgrade as the framework's helper does. The password is kept, and a
 * database is opened only with the password it was first opened with.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper mHelper;
    private final Context mContext;
    private final String mName;
    private String mPassword;
    private SQLiteDatabase mDatabase;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        mContext = context;
        mName = name;
        mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
        };
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    private SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mDatabase == null || mDatabase.mDatabase != db) {
            mDatabase = new SQLiteDatabase(db);
        }
        return mDatabase;
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        android.database.sqlite.SQLiteDatabase db = mHelper.getWritableDatabase();
        checkPassword();
        return wrap(db);
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        android.database.sqlite.SQLiteDatabase db = mHelper.getReadableDatabase();
        checkPassword();
        return wrap(db);
    }

    private void checkPassword() {
        android.content.SharedPreferences keys = mContext.getSharedPreferences("sqlcrypto_keys", Context.MODE_PRIVATE);
        String stored = keys.getString(mName, null);
        String given = mPassword == null ? "" : mPassword;
        if (stored == null) {
            keys.edit().putString(mName, given).apply();
        } else if (!stored.equals(given)) {
            throw new android.database.sqlite.SQLiteException("file is encrypted or is not a database: " + mName);
        }
    }

    public synchronized void close() {
        mHelper.close();
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
