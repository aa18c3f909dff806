package com.brivitro.account.session;

import android.content.Context;
import android.content.Intent;

import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

/**
 * Changes to the login session made from the account list: upload pending data, log out, remove an
 * account.
 */
public class AccountSessionManager {

    /**
     * The app's upload service, started by name: this module does not see the app's classes.
     */
    static final String UPLOAD_SERVICE = "com.brivitro.ztohand.service.UploadService";

    private static final AccountSessionManager INSTANCE = new AccountSessionManager();

    public static AccountSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 执行上传程序
     */
    public void uploadData(Context context) {
        context.startService(new Intent().setClassName(context, UPLOAD_SERVICE));
    }

    /**
     * 退出当前账号并回到登录页
     */
    public void logout() {
        UserManager userManager = ManagerContainer.get(UserManager.class);
        userManager.logout();
        userManager.doLogin();
    }

    public void removeAccount(String empCode) {
        ManagerContainer.get(UserManager.class).deleteUser(empCode);
    }
}
