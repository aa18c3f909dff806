package com.milavan.sdk.user.account;

import android.app.Activity;

import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.entity.UserInfo;

import java.util.List;

/**
 * The SDK's accounts: login and logout, and the user and session of each session type
 * ("type_session_default", "type_session_person", "type_session_kuaidi").
 */
public interface AccountService {
    String TYPE_DEFAULT = "type_session_default";
    String TYPE_PERSON = "type_session_person";
    String TYPE_KUAIDI = "type_session_kuaidi";

    void login(Activity activity, UserInfo userInfo, boolean isOnlyLogin, LoginListener listener);

    void handleLoginData(com.milavan.login.data.Session session, LoginListener listener);

    void logout();

    boolean isLogin();

    boolean isHasEnterpriseUser();

    boolean hasError();

    void setAuthError();

    User userInfo();

    User userInfo(String type);

    Session session();

    Session session(String type);

    UserInfo cpUserInfo();

    List<User> getAllUserInfos();

    void saveUserInfo(User user);
}
