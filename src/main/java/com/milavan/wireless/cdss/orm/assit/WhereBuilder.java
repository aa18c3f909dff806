package com.milavan.wireless.cdss.orm.assit;

/**
 * A WHERE clause on an entity class's table.
 */
public class WhereBuilder {

    private final Class<?> mTableClass;
    private String mWhere;
    private Object[] mWhereArgs;

    public WhereBuilder(Class<?> tableClass) {
        mTableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        mWhere = where;
        mWhereArgs = whereArgs;
        return this;
    }

    public WhereBuilder equals(String column, Object value) {
        return where(column + "=?", value);
    }

    WhereBuilder and(String where, Object... whereArgs) {
        Object[] args = new Object[(mWhereArgs == null ? 0 : mWhereArgs.length) + (whereArgs == null ? 0 : whereArgs.length)];
        int i = 0;
        if (mWhereArgs != null) {
            for (Object arg : mWhereArgs) {
                args[i++] = arg;
            }
        }
        if (whereArgs != null) {
            for (Object arg : whereArgs) {
                args[i++] = arg;
            }
        }
        mWhere = mWhere == null ? where : "(" + mWhere + ") AND (" + where + ")";
        mWhereArgs = args;
        return this;
    }

    public Class<?> getTableClass() {
        return mTableClass;
    }

    public String getWhere() {
        return mWhere;
    }

    public Object[] getWhereArgs() {
        return mWhereArgs;
    }

    String[] getWhereArgsAsStrings() {
        if (mWhereArgs == null) {
            return null;
        }
        String[] args = new String[mWhereArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(mWhereArgs[i]);
        }
        return args;
    }
}
