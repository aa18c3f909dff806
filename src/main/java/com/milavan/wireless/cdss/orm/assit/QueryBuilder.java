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
    private final StringBuilder mOrderBy = new StringBuilder();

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

    /**
     * Adds a condition with AND to the ones set before.
     */
    public QueryBuilder<T> whereAnd(String where, Object... whereArgs) {
        if (mWhereBuilder == null) {
            return where(where, whereArgs);
        }
        mWhereBuilder.and(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        if (mOrderBy.length() > 0) {
            mOrderBy.append(", ");
        }
        mOrderBy.append(column).append(" ASC");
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
        if (mOrderBy.length() > 0) {
            builder.append(" ORDER BY ").append(mOrderBy);
        }
        return new SQLStatement(builder.toString(), args);
    }
}
