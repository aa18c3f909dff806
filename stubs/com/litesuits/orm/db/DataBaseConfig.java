package com.litesuits.orm.db;

import android.content.Context;

/**
 * Stand-in for LiteOrm (see com.litesuits.orm.LiteOrm): which database file to open.
 */
public class DataBaseConfig {
    public Context context;
    public String dbName;
    public int dbVersion = 1;
    public boolean debugged;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
