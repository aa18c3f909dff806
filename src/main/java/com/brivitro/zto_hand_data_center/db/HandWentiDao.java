package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of HandWenti（表 HAND_WENTI）
 */
public class HandWentiDao extends EntityDao<HandWenti, Long> {

    public static final String TABLENAME = "HAND_WENTI";

    /**
     * Properties of entity HandWenti: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property YD_number = new Property(1, String.class, "YD_number", false, "YD_NUMBER");
        public static final Property Scanner_Id = new Property(2, String.class, "Scanner_Id", false, "SCANNER_ID");
        public static final Property SiteId = new Property(3, String.class, "SiteId", false, "SITE_ID");
        public static final Property Scan_Time = new Property(4, java.util.Date.class, "Scan_Time", false, "SCAN_TIME");
        public static final Property Lng = new Property(5, String.class, "Lng", false, "LNG");
        public static final Property Lat = new Property(6, String.class, "Lat", false, "LAT");
        public static final Property Wenti_name = new Property(7, String.class, "Wenti_name", false, "WENTI_NAME");
        public static final Property Wenti_number = new Property(8, String.class, "Wenti_number", false, "WENTI_NUMBER");
        public static final Property Wenti_type = new Property(9, String.class, "Wenti_type", false, "WENTI_TYPE");
        public static final Property Wenti_detail = new Property(10, String.class, "Wenti_detail", false, "WENTI_DETAIL");
        public static final Property Wenti_img_uri = new Property(11, String.class, "Wenti_img_uri", false, "WENTI_IMG_URI");
        public static final Property ProblemTypeUserInputType = new Property(12, String.class, "ProblemTypeUserInputType", false, "PROBLEM_TYPE_USER_INPUT_TYPE");
        public static final Property IsNeedPhoto = new Property(13, boolean.class, "IsNeedPhoto", false, "IS_NEED_PHOTO");
        public static final Property ProblemReasonId = new Property(14, String.class, "ProblemReasonId", false, "PROBLEM_REASON_ID");
        public static final Property ProblemReasonType = new Property(15, int.class, "ProblemReasonType", false, "PROBLEM_REASON_TYPE");
        public static final Property CheckStatus = new Property(16, int.class, "CheckStatus", false, "CHECK_STATUS");
        public static final Property Failreason = new Property(17, String.class, "Failreason", false, "FAILREASON");
        public static final Property ProblemData = new Property(18, String.class, "ProblemData", false, "PROBLEM_DATA");
    }

    public HandWentiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HandWenti.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
