/*
 * Contract for managing locally stored user accounts: login state, the online user, tokens,
 * swift-scan settings, and the login, password-recovery and account-management actions.
 */
package com.brivitro.zto_hand_data_center.manager;

import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;

import java.util.List;

public interface UserManager {
    //判断上一次是否登录成功
    boolean hasLogin();
    User getOnLineUser();
    void checkUserInfo();
    List<User> getAllUser();
    void setOnLineUser(User loginUser);
    void updateOnLineUser(User user);
    boolean isExist(String mobile);
    void addUser(User loginUser);
    void updateOnLineUser(ICallBack callBack);
    void updateToken(String token, String uid, String refreshToken);
    boolean isEnableSwiftScan();
    /**
     * Sets the scan type for the account with this mobile; onSuccess is a plain Runnable, with no
     * failure callback.
     */
    void updateSwiftScan(int scanType, String mobile, Runnable onSuccess);
    void bindOtherService(ICallBack<Boolean> result);
    void deleteUser(String mobile);
    void logout();
    void doLogin();
    void doFindPassword();
    void doAccountManager();
}
