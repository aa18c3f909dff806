package com.milavan.wireless.cdss.db;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One statement on a synced table, with its bound arguments. An insert-after-delete deletes the
 * row's old records and then runs its sub operations (the inserts).
 */
public class DbOperation {

    public static final int TYPE_INSERT = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_INSERT_AFTER_DELETE = 11;

    public final int mType;
    public final String mTable;
    public String sql;
    public Object[] args;
    public ArrayList<DbOperation> mSubOperations = new ArrayList<>();

    private DbOperation(int type, String table) {
        mType = type;
        mTable = table;
    }

    public static Builder newInsert(String table) {
        return new Builder(TYPE_INSERT, table);
    }

    public static Builder newUpdate(String table) {
        return new Builder(TYPE_UPDATE, table);
    }

    public static Builder newDelete(String table) {
        return new Builder(TYPE_DELETE, table);
    }

    public static Builder newInsertAfterDelete(String table) {
        return new Builder(TYPE_INSERT_AFTER_DELETE, table);
    }

    public static class Builder {
        private final DbOperation mOperation;
        private ContentValues mValues;
        private String mSelection;
        private Object[] mSelectionArgs;

        Builder(int type, String table) {
            mOperation = new DbOperation(type, table);
        }

        public Builder withValues(ContentValues values) {
            mValues = values;
            return this;
        }

        public Builder withSelection(String selection, Object[] selectionArgs) {
            mSelection = selection;
            mSelectionArgs = selectionArgs;
            return this;
        }

        public Builder withSubOperations(ArrayList<DbOperation> subOperations) {
            if (subOperations != null) {
                mOperation.mSubOperations = subOperations;
            }
            return this;
        }

        public DbOperation build() {
            List<Object> args = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            if (mOperation.mType == TYPE_INSERT) {
                sb.append("INSERT INTO ").append(mOperation.mTable).append('(');
                StringBuilder marks = new StringBuilder();
                int i = 0;
                if (mValues != null) {
                    for (String column : mValues.keySet()) {
                        sb.append(i > 0 ? "," : "").append(column);
                        marks.append(i > 0 ? ",?" : "?");
                        args.add(mValues.get(column));
                        i++;
                    }
                }
                sb.append(") VALUES (").append(marks).append(')');
            } else if (mOperation.mType == TYPE_UPDATE) {
                sb.append("UPDATE ").append(mOperation.mTable).append(" SET ");
                int i = 0;
                if (mValues != null) {
                    for (String column : mValues.keySet()) {
                        sb.append(i > 0 ? "," : "").append(column).append("=?");
                        args.add(mValues.get(column));
                        i++;
                    }
                }
                appendWhere(sb, args);
            } else {
                sb.append("DELETE FROM ").append(mOperation.mTable);
                appendWhere(sb, args);
            }
            mOperation.sql = sb.toString();
            mOperation.args = args.toArray();
            return mOperation;
        }

        private void appendWhere(StringBuilder sb, List<Object> args) {
            if (!TextUtils.isEmpty(mSelection)) {
                sb.append(" WHERE ").append(mSelection);
                if (mSelectionArgs != null) {
                    for (Object arg : mSelectionArgs) {
                        args.add(arg);
                    }
                }
            }
        }
    }
}
