package com.milavan.wireless.cdss.orm.impl;

import android.database.Cursor;

import com.milavan.wireless.cdss.orm.model.EntityTable;
import com.milavan.wireless.cdss.orm.util.ClassUtil;
import com.milavan.wireless.cdss.orm.util.DataUtil;

/**
 * Takes the rows of a query one by one; returning false stops the query.
 */
public abstract class QueryResultHandler {

    public abstract boolean handleRow(Cursor cursor);

    /**
     * Hands each row as a new entity of the class.
     */
    public abstract static class ClassEntityQueryResultHandler<T> extends QueryResultHandler {

        private final Class<T> mClass;
        private final EntityTable mTable;

        public ClassEntityQueryResultHandler(Class<T> claxx, EntityTable table) {
            mClass = claxx;
            mTable = table;
        }

        @Override
        public boolean handleRow(Cursor cursor) {
            try {
                T obj = ClassUtil.newInstance(mClass);
                DataUtil.injectDataToObject(cursor, obj, mTable);
                return handleRow(cursor, obj);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read a " + mClass.getName(), e);
            }
        }

        public abstract boolean handleRow(Cursor cursor, T obj);
    }
}
