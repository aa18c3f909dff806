package com.milavan.wireless.cdss.db.sqlite;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.module.db.Database;
import com.taobao.android.alivfsdb.AliDB;

/**
 * The database of the synced business tables, created from the topics' schemas.
 */
public class SyncDataSQLiteOpenHelper {

    private static final String DB_NAME = "dorado_business.db";
    private static SyncDataSQLiteOpenHelper sInstance;

    private Database mDatabase;

    public static SyncDataSQLiteOpenHelper getInstance() {
        synchronized (SyncDataSQLiteOpenHelper.class) {
            if (sInstance == null) {
                sInstance = new SyncDataSQLiteOpenHelper();
            }
            return sInstance;
        }
    }

    /**
     * Null while CDSS has no context.
     */
    public Database getWritableDatabase() {
        synchronized (this) {
            if (mDatabase == null && CDSSContext.appContext != null) {
                mDatabase = new Database(AliDB.openDatabase(CDSSContext.appContext, DB_NAME));
            }
            return mDatabase;
        }
    }
}
