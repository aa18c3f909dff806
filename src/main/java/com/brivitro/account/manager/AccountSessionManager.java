package com.brivitro.account.manager;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

/**
 * Read side of the login session: whether someone is logged in, and who.
 */
public class AccountSessionManager {

    private static final AccountSessionManager INSTANCE = new AccountSessionManager();

    public static AccountSessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return ManagerContainer.get(UserManager.class).hasLogin();
    }

    public User getUser() {
        return ManagerContainer.get(UserManager.class).getOnLineUser();
    }
}
