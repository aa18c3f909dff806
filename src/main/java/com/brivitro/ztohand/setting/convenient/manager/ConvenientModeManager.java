package com.brivitro.ztohand.setting.convenient.manager;

import android.content.Context;

import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.pickup.task.manager.FloatingButtonController;

/**
 * 便捷模式（揽派件悬浮快捷入口）
 */
public class ConvenientModeManager {

    public static final String KEY_CONVENIENT_MODE = "setting_convenient_mode";

    public static boolean isActive(Context context) {
        return ShareManager.getInstance().getBoolean(KEY_CONVENIENT_MODE, false);
    }

    public static void setActive(boolean active) {
        ShareManager.getInstance().putBoolean(KEY_CONVENIENT_MODE, active);
        if (!active) {
            // 关掉即收起悬浮入口；开着时 FloatingButtonController.onActivityShown 在页面出现时把它建起
            FloatingButtonController.getInstance().release();
        }
    }
}
