package com.milavan.wireless.cdss.orm.assit;

import android.text.TextUtils;

import com.milavan.wireless.cdss.orm.db.TableManager;

/**
 * A SELECT on an entity class's table.
 */
public class QueryBuilder<T> {

    protected Class<T> clazz;
    private String[] mColumns;
    private WhereBuilder mWhereBuilder;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static <T> QueryBuilder<T> create(Class<T> clazz) {
        return new QueryBuilder<>(clazz);
    }

    public QueryBuilder<T> columns(String[] columns) {
        mColumns = columns;
        return this;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        mWhereBuilder = new WhereBuilder(clazz).where(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> where(WhereBuilder whereBuilder) {
        mWhereBuilder = whereBuilder;
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        return where(column + "=?", value);
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    public String getTableName() {
        return TableManager.getTable(clazz, false).name;
    }

    public WhereBuilder getwhereBuilder() {
        return mWhereBuilder;
    }

    public SQLStatement createStatement() {
        if (clazz == null) {
            throw new IllegalArgumentException("U Must Set A Query Entity Class By queryWho(Class) or QueryBuilder(Class)");
        }
        StringBuilder builder = new StringBuilder("SELECT ");
        builder.append(mColumns == null || mColumns.length == 0 ? "*" : TextUtils.join(",", mColumns));
        builder.append(" FROM ").append(getTableName());
        String[] args = null;
        if (mWhereBuilder != null && !TextUtils.isEmpty(mWhereBuilder.getWhere())) {
            builder.append(" WHERE ").append(mWhereBuilder.getWhere());
            args = mWhereBuilder.getWhereArgsAsStrings();
        }
        return new SQLStatement(builder.toString(), args);
    }
}
