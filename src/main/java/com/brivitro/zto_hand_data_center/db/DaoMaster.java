package com.brivitro.zto_hand_data_center.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库的入口：建表、删表、开会话；SCHEMA_VERSION 变了由 OpenHelper（DaoBossHelper）迁移
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        HandReceiveDao.createTable(db, ifNotExists);
        HandPaijianDao.createTable(db, ifNotExists);
        HandToSendDao.createTable(db, ifNotExists);
        HandQianshouDao.createTable(db, ifNotExists);
        HandWentiDao.createTable(db, ifNotExists);
        HandTuijianDao.createTable(db, ifNotExists);
        HandDailiDao.createTable(db, ifNotExists);
        AssessmentDbDao.createTable(db, ifNotExists);
        AgentStationDbDao.createTable(db, ifNotExists);
        AppOperationLogDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        HandReceiveDao.dropTable(db, ifExists);
        HandPaijianDao.dropTable(db, ifExists);
        HandToSendDao.dropTable(db, ifExists);
        HandQianshouDao.dropTable(db, ifExists);
        HandWentiDao.dropTable(db, ifExists);
        HandTuijianDao.dropTable(db, ifExists);
        HandDailiDao.dropTable(db, ifExists);
        AssessmentDbDao.dropTable(db, ifExists);
        AgentStationDbDao.dropTable(db, ifExists);
        AppOperationLogDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(HandReceiveDao.class);
        registerDaoClass(HandPaijianDao.class);
        registerDaoClass(HandToSendDao.class);
        registerDaoClass(HandQianshouDao.class);
        registerDaoClass(HandWentiDao.class);
        registerDaoClass(HandTuijianDao.class);
        registerDaoClass(HandDailiDao.class);
        registerDaoClass(AssessmentDbDao.class);
        registerDaoClass(AgentStationDbDao.class);
        registerDaoClass(AppOperationLogDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createAllTables on first open; upgrades are left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
