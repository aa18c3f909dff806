package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of HandToSend（表 HAND_TO_SEND）
 */
public class HandToSendDao extends EntityDao<HandToSend, Long> {

    public static final String TABLENAME = "HAND_TO_SEND";

    /**
     * Properties of entity HandToSend: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property Bill_code = new Property(1, String.class, "Bill_code", false, "BILL_CODE");
        public static final Property Handler_id = new Property(2, String.class, "Handler_id", false, "HANDLER_ID");
        public static final Property Site_id = new Property(3, String.class, "Site_id", false, "SITE_ID");
        public static final Property Scan_time = new Property(4, java.util.Date.class, "Scan_time", false, "SCAN_TIME");
        public static final Property Real_name = new Property(5, String.class, "Real_name", false, "REAL_NAME");
        public static final Property Emp_code = new Property(6, String.class, "Emp_code", false, "EMP_CODE");
        public static final Property Car_sign = new Property(7, String.class, "Car_sign", false, "CAR_SIGN");
        public static final Property Class_num = new Property(8, String.class, "Class_num", false, "CLASS_NUM");
        public static final Property Good_name = new Property(9, String.class, "Good_name", false, "GOOD_NAME");
        public static final Property ExpressStatus = new Property(10, String.class, "ExpressStatus", false, "EXPRESS_STATUS");
        public static final Property Third_code = new Property(11, String.class, "Third_code", false, "THIRD_CODE");
        public static final Property VasJson = new Property(12, String.class, "VasJson", false, "VAS_JSON");
        public static final Property BagNumber = new Property(13, String.class, "BagNumber", false, "BAG_NUMBER");
        public static final Property TagInfo = new Property(14, String.class, "TagInfo", false, "TAG_INFO");
        public static final Property Lat = new Property(15, String.class, "Lat", false, "LAT");
        public static final Property Lng = new Property(16, String.class, "Lng", false, "LNG");
        public static final Property StationCode = new Property(17, String.class, "StationCode", false, "STATION_CODE");
        public static final Property Address = new Property(18, String.class, "Address", false, "ADDRESS");
        public static final Property StationName = new Property(19, String.class, "StationName", false, "STATION_NAME");
        public static final Property StationId = new Property(20, String.class, "StationId", false, "STATION_ID");
        public static final Property ComCode = new Property(21, String.class, "ComCode", false, "COM_CODE");
    }

    public HandToSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HandToSend.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
