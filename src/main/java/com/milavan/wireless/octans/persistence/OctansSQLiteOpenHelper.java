package com.milavan.wireless.octans.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The trail points pushed down, one row per point (uuid unique).
 */
public class OctansSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "octans.db";
    private static final int DB_VERSION = 1;

    public OctansSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS trail (_id INTEGER PRIMARY KEY AUTOINCREMENT, bizType TEXT,"
                + " userId INTEGER, bizKey TEXT, timestamp INTEGER, lon REAL, lat REAL, uuid TEXT UNIQUE, feature TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trail");
        onCreate(db);
    }
}
