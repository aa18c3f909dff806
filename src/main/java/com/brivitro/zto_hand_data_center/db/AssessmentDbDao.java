package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of AssessmentDb（表 ASSESSMENT_DB）
 */
public class AssessmentDbDao extends EntityDao<AssessmentDb, Long> {

    public static final String TABLENAME = "ASSESSMENT_DB";

    /**
     * Properties of entity AssessmentDb: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property BillCode = new Property(1, String.class, "BillCode", false, "BILL_CODE");
        public static final Property Scanner_Id = new Property(2, String.class, "Scanner_Id", false, "SCANNER_ID");
        public static final Property PhotoPaths = new Property(3, String.class, "PhotoPaths", false, "PHOTO_PATHS");
        public static final Property SignImg = new Property(4, String.class, "SignImg", false, "SIGN_IMG");
        public static final Property Goods_value = new Property(5, String.class, "Goods_value", false, "GOODS_VALUE");
    }

    public AssessmentDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, AssessmentDb.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
