package com.brivitro.base.manager;

import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;

/**
 * 本地的登录信息
 */
public class LocalManager {
    private LocalManager() {
    }

    /**
     * 当前登录用户的信息；没有登录时为 null
     */
    public static UserInfo getUserInfo() {
        return ShareManager.getInstance().getUserInfo();
    }
}
