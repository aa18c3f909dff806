package com.milavan.wireless.cdss.module.db;

import com.milavan.wireless.cdss.orm.impl.Transactional;
import com.milavan.wireless.cdss.utils.CDSSLogger;

/**
 * Runs statements in one transaction: all of them are kept, or, when one throws, none.
 */
public class TransactionExecutor {

    public boolean execute(Database database, Transaction transaction) {
        database.mDb.beginTransaction();
        try {
            transaction.execute(database);
            database.mDb.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            CDSSLogger.e("DB", "Transaction failed", e);
            return false;
        } finally {
            database.mDb.endTransaction();
        }
    }

    public Object execute(Database database, Transactional transactional) {
        database.mDb.beginTransaction();
        try {
            Object result = transactional.doTransaction(database);
            database.mDb.setTransactionSuccessful();
            return result;
        } catch (Exception e) {
            CDSSLogger.e("DB", "Transaction failed", e);
            return null;
        } finally {
            database.mDb.endTransaction();
        }
    }
}
