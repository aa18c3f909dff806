package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of HandPaijian（表 HAND_PAIJIAN）
 */
public class HandPaijianDao extends EntityDao<HandPaijian, Long> {

    public static final String TABLENAME = "HAND_PAIJIAN";

    /**
     * Properties of entity HandPaijian: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property YD_number = new Property(1, String.class, "YD_number", false, "YD_NUMBER");
        public static final Property Scanner_Id = new Property(2, String.class, "Scanner_Id", false, "SCANNER_ID");
        public static final Property SiteId = new Property(3, String.class, "SiteId", false, "SITE_ID");
        public static final Property Scan_Time = new Property(4, java.util.Date.class, "Scan_Time", false, "SCAN_TIME");
        public static final Property Lng = new Property(5, String.class, "Lng", false, "LNG");
        public static final Property Lat = new Property(6, String.class, "Lat", false, "LAT");
        public static final Property Paijianren_Id = new Property(7, String.class, "Paijianren_Id", false, "PAIJIANREN_ID");
        public static final Property Realname = new Property(8, String.class, "Realname", false, "REALNAME");
        public static final Property SanDuanMa = new Property(9, String.class, "SanDuanMa", false, "SAN_DUAN_MA");
        public static final Property BagNumber = new Property(10, String.class, "BagNumber", false, "BAG_NUMBER");
        public static final Property StationCode = new Property(11, String.class, "StationCode", false, "STATION_CODE");
        public static final Property Address = new Property(12, String.class, "Address", false, "ADDRESS");
        public static final Property StationName = new Property(13, String.class, "StationName", false, "STATION_NAME");
        public static final Property StationId = new Property(14, String.class, "StationId", false, "STATION_ID");
        public static final Property ComCode = new Property(15, String.class, "ComCode", false, "COM_CODE");
        public static final Property VasJson = new Property(16, String.class, "VasJson", false, "VAS_JSON");
        public static final Property TagInfo = new Property(17, String.class, "TagInfo", false, "TAG_INFO");
        public static final Property ExpressStatus = new Property(18, String.class, "ExpressStatus", false, "EXPRESS_STATUS");
    }

    public HandPaijianDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HandPaijian.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
