package com.milavan.wireless.im.module.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.sqlcrypto.sqlite.SQLiteStatement;

import java.util.List;

/**
 * The current user's IM database.
 */
public interface IDatabaseModule {

    void switchDatabase(String tag);

    <T> long insert(T t);

    <T> long insertOrReplace(T t);

    <T> void update(T t);

    <T> void update(Class<T> klass, ContentValues values, String selection, String[] selectionArgs);

    <T> void delete(T t);

    <T> void deleteAll(Class<T> klass);

    <T, K> T load(Class<T> klass, K key);

    <T> T loadByConditions(Class<T> klass, String[] columnNames, String[] values);

    <T> List<T> loadAll(Class<T> klass);

    <T> List<T> queryRecords(Class<T> klass, String sql, String... selectionArgs);

    void executeSQL(String sql);

    Cursor rawSQL(String sql, String... arg);

    <T> List<T> query(Class<T> klass, String tableName, String[] columns, String selection,
                      String[] selectionArsg, String groupBy, String having, String orderBy, String limit);

    void executeInTransaction(Runnable runnable);

    SQLiteStatement compileStatement(String sql);
}
