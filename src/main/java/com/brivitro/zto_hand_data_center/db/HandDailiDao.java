package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of HandDaili（表 HAND_DAILI）
 */
public class HandDailiDao extends EntityDao<HandDaili, Long> {

    public static final String TABLENAME = "HAND_DAILI";

    /**
     * Properties of entity HandDaili: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property YD_number = new Property(1, String.class, "YD_number", false, "YD_NUMBER");
        public static final Property Scanner_Id = new Property(2, String.class, "Scanner_Id", false, "SCANNER_ID");
        public static final Property SiteId = new Property(3, String.class, "SiteId", false, "SITE_ID");
        public static final Property Scan_Time = new Property(4, java.util.Date.class, "Scan_Time", false, "SCAN_TIME");
        public static final Property Lng = new Property(5, String.class, "Lng", false, "LNG");
        public static final Property Lat = new Property(6, String.class, "Lat", false, "LAT");
    }

    public HandDailiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HandDaili.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
