package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of HandQianshou（表 HAND_QIANSHOU）
 */
public class HandQianshouDao extends EntityDao<HandQianshou, Long> {

    public static final String TABLENAME = "HAND_QIANSHOU";

    /**
     * Properties of entity HandQianshou: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property YD_number = new Property(1, String.class, "YD_number", false, "YD_NUMBER");
        public static final Property Scanner_Id = new Property(2, String.class, "Scanner_Id", false, "SCANNER_ID");
        public static final Property SiteId = new Property(3, String.class, "SiteId", false, "SITE_ID");
        public static final Property Scan_Time = new Property(4, java.util.Date.class, "Scan_Time", false, "SCAN_TIME");
        public static final Property Lng = new Property(5, String.class, "Lng", false, "LNG");
        public static final Property Lat = new Property(6, String.class, "Lat", false, "LAT");
        public static final Property Qianshou_Type = new Property(7, String.class, "Qianshou_Type", false, "QIANSHOU_TYPE");
        public static final Property Qianshouren = new Property(8, String.class, "Qianshouren", false, "QIANSHOUREN");
        public static final Property Qianshouren_code = new Property(9, String.class, "Qianshouren_code", false, "QIANSHOUREN_CODE");
        public static final Property SignImg = new Property(10, String.class, "SignImg", false, "SIGN_IMG");
        public static final Property SignData = new Property(11, String.class, "SignData", false, "SIGN_DATA");
        public static final Property ValueAddedJson = new Property(12, String.class, "ValueAddedJson", false, "VALUE_ADDED_JSON");
    }

    public HandQianshouDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HandQianshou.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
