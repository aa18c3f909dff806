package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of AppOperationLog（表 APP_OPERATION_LOG）
 */
public class AppOperationLogDao extends EntityDao<AppOperationLog, Long> {

    public static final String TABLENAME = "APP_OPERATION_LOG";

    /**
     * Properties of entity AppOperationLog: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property LogType = new Property(1, String.class, "LogType", false, "LOG_TYPE");
        public static final Property ClassName = new Property(2, String.class, "ClassName", false, "CLASS_NAME");
        public static final Property PageName = new Property(3, String.class, "PageName", false, "PAGE_NAME");
        public static final Property Action = new Property(4, String.class, "Action", false, "ACTION");
        public static final Property StartTime = new Property(5, java.util.Date.class, "StartTime", false, "START_TIME");
        public static final Property EndTime = new Property(6, java.util.Date.class, "EndTime", false, "END_TIME");
        public static final Property Content = new Property(7, String.class, "Content", false, "CONTENT");
        public static final Property EmpCode = new Property(8, String.class, "EmpCode", false, "EMP_CODE");
    }

    public AppOperationLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, AppOperationLog.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
