package com.milavan.wireless.cdss.db;

public class SchemaContext {

    private static final SchemaContext INSTANCE = new SchemaContext();

    public final ISqliteDataManager sqliteDataManager = new SqliteDataManager();
    public final SchemaInitializer schemaInitializer = new SchemaInitializer(sqliteDataManager);
    public final DBSyncProcessor dbSyncProcessor = new DBSyncProcessor(sqliteDataManager);

    public static SchemaContext getInstance() {
        return INSTANCE;
    }
}
