package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of {@link User}（表 USER，主键为手机号 mobile：一个手机号一个账号）
 */
public class UserDao extends EntityDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Mobile = new Property(0, String.class, "mobile", true, "MOBILE");
        public static final Property IsOnLine = new Property(1, boolean.class, "isOnLine", false, "IS_ON_LINE");
        public static final Property EmpCode = new Property(2, String.class, "empCode", false, "EMP_CODE");
        public static final Property EmpName = new Property(3, String.class, "empName", false, "EMP_NAME");
        public static final Property SiteName = new Property(4, String.class, "siteName", false, "SITE_NAME");
        public static final Property SiteCode = new Property(5, String.class, "siteCode", false, "SITE_CODE");
        public static final Property RealType = new Property(6, String.class, "realType", false, "REAL_TYPE");
        public static final Property City = new Property(7, String.class, "city", false, "CITY");
        public static final Property CityId = new Property(8, String.class, "cityId", false, "CITY_ID");
        public static final Property ProvinceId = new Property(9, String.class, "provinceId", false, "PROVINCE_ID");
        public static final Property IfRealName = new Property(10, boolean.class, "ifRealName", false, "IF_REAL_NAME");
        public static final Property Province = new Property(11, String.class, "province", false, "PROVINCE");
        public static final Property MobileSn = new Property(12, String.class, "mobileSn", false, "MOBILE_SN");
        public static final Property VerifyStatus = new Property(13, int.class, "verifyStatus", false, "VERIFY_STATUS");
        public static final Property PerFaceFlag = new Property(14, String.class, "perFaceFlag", false, "PER_FACE_FLAG");
        public static final Property NickName = new Property(15, String.class, "nickName", false, "NICK_NAME");
        public static final Property DisableAfter = new Property(16, String.class, "disableAfter", false, "DISABLE_AFTER");
        public static final Property County = new Property(17, String.class, "county", false, "COUNTY");
        public static final Property Token = new Property(18, String.class, "token", false, "TOKEN");
        public static final Property RefreshToken = new Property(19, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public static final Property OpenId = new Property(20, String.class, "openId", false, "OPEN_ID");
        public static final Property SwiftScanExpireStatus = new Property(21, int.class, "swiftScanExpireStatus", false, "SWIFT_SCAN_EXPIRE_STATUS");
        public static final Property SwiftScanExpireDate = new Property(22, String.class, "swiftScanExpireDate", false, "SWIFT_SCAN_EXPIRE_DATE");
        public static final Property Code = new Property(23, String.class, "code", false, "CODE");
        public static final Property Salt = new Property(24, String.class, "salt", false, "SALT");
        public static final Property LoginName = new Property(25, String.class, "loginName", false, "LOGIN_NAME");
        public static final Property PickupMinBalanceLimit = new Property(26, int.class, "pickupMinBalanceLimit", false, "PICKUP_MIN_BALANCE_LIMIT");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, User.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
