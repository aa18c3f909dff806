package com.brivitro.base.utils;

/**
 * 本地数据库，同 {@link com.brivitro.zto_hand_data_center.db.manager.DBManager}
 */
public final class DBManager {
    private DBManager() {
    }

    public static com.brivitro.zto_hand_data_center.db.manager.DBManager getInstance() {
        return com.brivitro.zto_hand_data_center.db.manager.DBManager.getInstance();
    }
}
