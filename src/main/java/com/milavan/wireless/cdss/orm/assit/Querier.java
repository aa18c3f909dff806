package com.milavan.wireless.cdss.orm.assit;

import com.milavan.wireless.cdss.module.db.DataSet;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.orm.impl.QueryResultHandler;

public class Querier {

    /**
     * Hands the rows to the handler until it returns false.
     */
    public static void doQuery(Database db, SQLStatement statement, QueryResultHandler handler) {
        DataSet dataSet = db.executeQueryWithArgs(statement.sql, statement.bindArgs);
        if (dataSet == null) {
            return;
        }
        try {
            while (dataSet.moveToNext()) {
                if (!handler.handleRow(dataSet)) {
                    break;
                }
            }
        } finally {
            dataSet.close();
        }
    }
}
