package com.brivitro.zto_hand_data_center.db.manager;

import com.brivitro.base.app.BaseApp;
import com.brivitro.zto_hand_data_center.db.DaoMaster;
import com.brivitro.zto_hand_data_center.db.DaoSession;
import com.brivitro.zto_hand_data_center.db.helper.DaoBossHelper;

/**
 * 本地数据库（zto_hand.db）：第一次用时打开，之后共用一个会话
 */
public class DBManager {
    public static final String DB_NAME = "zto_hand.db";

    private static DBManager instance;

    private final DaoSession daoSession;

    private DBManager() {
        DaoBossHelper helper = new DaoBossHelper(BaseApp.getInstance(), DB_NAME, null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 关闭后下次 getInstance 重新打开（测试换 Application 时用）
     */
    public static synchronized void close() {
        if (instance != null) {
            instance.daoSession.getDatabase().close();
            instance = null;
        }
    }
}
