package com.brivitro.scanner.core;

import android.app.Activity;

import com.brivitro.base.utils.AccountUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.velmetia.scanservice.interfaces.OnBackListener;
import com.velmetia.scanservice.interfaces.OnSendVerCodeBackListener;
import com.velmetia.scanservice.methods.VelmetiaMethods;

/**
 * The scan-service licence account of the online courier (its employee code): re-binding the
 * licence from another device with a code sent to the courier's mobile.
 */
public class SwiftScanManager {

    private static final SwiftScanManager INSTANCE = new SwiftScanManager();

    public static SwiftScanManager getInstance() {
        return INSTANCE;
    }

    public void sendVerCode(Activity activity, String reason, String preUuid, String preImei,
                            OnSendVerCodeBackListener listener) {
        User user = AccountUtil.getOnlineUser();
        VelmetiaMethods.getInstance(activity).sendVerCode(activity, user.getEmpCode(), reason, preUuid, preImei,
                user.getMobile(), listener);
    }

    public void verifyCode(Activity activity, String exchangeBindId, String code, OnBackListener listener) {
        VelmetiaMethods.getInstance(activity).verCode(activity, AccountUtil.getOnlineUser().getEmpCode(),
                exchangeBindId, code, listener);
    }
}
