package com.milavan.wireless.cdss.module.db.adapter;

import android.content.ContentValues;

import java.sql.SQLException;

public interface DatabaseAdapter {

    DataSetAdapter executeQuery(String sql);

    DataSetAdapter executeQuery(String sql, Object[] args);

    void executeSql(String sql) throws SQLException;

    void executeSql(String sql, Object[] args) throws SQLException;

    long executeInsertOrReplace(String table, ContentValues valueMap);

    void close();
}
