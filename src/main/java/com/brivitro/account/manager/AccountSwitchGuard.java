package com.brivitro.account.manager;

import android.app.Activity;

import com.brivitro.base.utils.ICallBack;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

/**
 * Switches the online account, telling the app before and after; the app says whether data of the
 * current account still waits for upload.
 */
public class AccountSwitchGuard {

    private final Activity activity;
    private final AccountListCallback callback;

    public AccountSwitchGuard(Activity activity, AccountListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public boolean hasUnuploadedData() {
        return Boolean.TRUE.equals(ZBus.callData(activity, "zapp/sync/hasUploadDataTag", null));
    }

    public void switchAccount(User user) {
        ZBus.callData(activity, "zapp/sync/beforeSwitchAccount", null);
        UserManager userManager = ManagerContainer.get(UserManager.class);
        userManager.setOnLineUser(user);
        userManager.bindOtherService(new ICallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ZBus.callData(activity, "zapp/sync/afterSwitchAccount", null);
                ZBus.callData(activity, "zapp/sync/switchSuccess", null);
                callback.refreshAccounts();
            }

            @Override
            public void onError(String error) {
                callback.refreshAccounts();
            }
        });
    }
}
