package com.milavan.wireless.im.module.db;

import android.content.Context;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;
import com.milavan.wireless.im.conversation.orm.ConversationDAO;
import com.milavan.wireless.im.message.orm.MessageDAO;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The IM schema (messages and conversations) for greenDAO.
 */
public class GreenDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        MessageDAO.createTable(db, ifNotExists);
        ConversationDAO.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MessageDAO.dropTable(db, ifExists);
        ConversationDAO.dropTable(db, ifExists);
    }

    public GreenDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MessageDAO.class);
        registerDaoClass(ConversationDAO.class);
    }

    @Override
    public GreenDaoSession newSession() {
        return new GreenDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public GreenDaoSession newSession(IdentityScopeType type) {
        return new GreenDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables in a new database and recreates them on a schema change.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
