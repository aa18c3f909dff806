package com.milavan.wireless.cdss.core.persistence;

import android.content.Context;

import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.taobao.android.alivfsdb.AliDB;

import java.sql.SQLException;

/**
 * CDSS's own database: pushed rows waiting for their processor and upward rows waiting for their
 * answer.
 */
public class DoradoSQLiteOpenHelper {

    private static final String DB_NAME = "dorado.db";
    private static DoradoSQLiteOpenHelper sInstance;

    private final Context mContext;
    private Database mDatabase;

    private DoradoSQLiteOpenHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DoradoSQLiteOpenHelper getInstance(Context context) {
        synchronized (DoradoSQLiteOpenHelper.class) {
            if (sInstance == null) {
                sInstance = new DoradoSQLiteOpenHelper(context);
            }
            return sInstance;
        }
    }

    public Database getWritableDatabase() {
        synchronized (this) {
            if (mDatabase == null) {
                Database database = new Database(AliDB.openDatabase(mContext, DB_NAME));
                try {
                    database.executeSql("CREATE TABLE IF NOT EXISTS downward_data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " topic TEXT, user_id TEXT, type INTEGER, feature TEXT, uuid TEXT, data TEXT,"
                            + " local_id TEXT, sequence TEXT, method INTEGER, sync_id TEXT)");
                    database.executeSql("CREATE TABLE IF NOT EXISTS upward_request (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " gmt_create INTEGER, gmt_modified INTEGER, user_id TEXT, topic TEXT, local_id TEXT,"
                            + " uuid TEXT, data TEXT, method INTEGER, status INTEGER)");
                } catch (SQLException e) {
                    CDSSLogger.e("DB", "Create dorado tables failed", e);
                    return null;
                }
                mDatabase = database;
            }
            return mDatabase;
        }
    }
}
