/*
 * Stand-in for LiteOrm (litesuits android-lite-orm, not served by Maven Central): a small working
 * SQLite object mapper for classes annotated with @Table/@Column/@PrimaryKey.
 */
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {
    public Context context;
    public String dbName;
    public boolean debugged;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}
