package com.milavan.wireless.cdss.orm.assit;

import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.orm.db.TableManager;
import com.milavan.wireless.cdss.orm.impl.QueryResultHandler;
import com.milavan.wireless.cdss.orm.model.EntityTable;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * A statement with its bound arguments.
 */
public class SQLStatement {

    public String sql;
    public String[] bindArgs;

    public SQLStatement() {
    }

    public SQLStatement(String sql, String[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /**
     * The rows as entities of the class.
     */
    public <T> ArrayList<T> query(Database db, Class<T> claxx) {
        final ArrayList<T> list = new ArrayList<>();
        EntityTable table = TableManager.getTable(claxx, false);
        Querier.doQuery(db, this, new QueryResultHandler.ClassEntityQueryResultHandler<T>(claxx, table) {
            @Override
            public boolean handleRow(Cursor cursor, T obj) {
                return list.add(obj);
            }
        });
        return list;
    }

    @Override
    public String toString() {
        return "SQLStatement{sql='" + sql + "', bindArgs=" + java.util.Arrays.toString(bindArgs) + "}";
    }
}
