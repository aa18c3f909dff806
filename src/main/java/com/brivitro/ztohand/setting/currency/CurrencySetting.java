package com.brivitro.ztohand.setting.currency;

import android.content.Context;

import com.brivitro.zto_hand_data_center.sp.ShareManager;

/**
 * 通用设置：悬浮按钮、新订单语音播报
 */
public class CurrencySetting {

    public static final String KEY_FLOATING_BUTTON = "setting_currency_floating_button";
    public static final String KEY_BROADCAST = "setting_currency_broadcast";

    /**
     * 悬浮按钮是否开启
     */
    public static boolean isEnabled(Context context) {
        return ShareManager.getInstance().getBoolean(KEY_FLOATING_BUTTON, true);
    }

    public static void setEnabled(boolean enabled) {
        ShareManager.getInstance().putBoolean(KEY_FLOATING_BUTTON, enabled);
    }

    /**
     * 新订单语音播报是否开启
     */
    public static boolean isBroadcastEnabled() {
        return ShareManager.getInstance().getBoolean(KEY_BROADCAST, true);
    }

    public static void setBroadcastEnabled(boolean enabled) {
        ShareManager.getInstance().putBoolean(KEY_BROADCAST, enabled);
    }
}
