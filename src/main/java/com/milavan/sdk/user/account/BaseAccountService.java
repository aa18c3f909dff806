package com.milavan.sdk.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.login.LoginManager;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.data.PersonalSession;
import com.milavan.login.service.EnterpriseLogin;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.user.LoginError;
import com.milavan.sdk.user.LoginListener;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.entity.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's accounts. A login goes through the login SDK's enterprise login with the host's
 * UserInfo; its result (personal account, CP accounts, express account) becomes one User and
 * Session per session type, kept in the "courier_account" preferences file so they outlive the
 * process.
 */
public class BaseAccountService implements AccountService {
    private static final String TAG = "BaseAccountService";
    private static final String FILE = "courier_account";
    private static final String KEY_USERS = "users";
    private static final String KEY_SESSIONS = "sessions";
    private static final String KEY_CP_USER = "cp_user_info";

    private final SharedPreferences preferences;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private UserInfo cpUserInfo;
    private boolean authError;

    public BaseAccountService(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        restore();
    }

    static String access$200() {
        return TAG;
    }

    static void access$300(BaseAccountService service, LoginListener listener) {
        service.onLoginCancel(listener);
    }

    private void onLoginCancel(LoginListener listener) {
        if (listener != null) {
            listener.onFailure(new LoginError(-1003, "登录已取消", null));
        }
    }

    /** The login SDK's enterprise account parameters for a host's user. */
    public static EnterpriseLogin.Param userInfo2EAP(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        EnterpriseLogin.Param param = new EnterpriseLogin.Param();
        param.cpCode = userInfo.getCpCode();
        param.loginId = userInfo.getLoginId();
        param.userId = userInfo.getUserId();
        param.name = userInfo.getName();
        param.company = userInfo.getCompany();
        param.phone = userInfo.getPhone();
        param.authCode = userInfo.getAuthCode();
        return param;
    }

    @Override
    public void login(Activity activity, UserInfo userInfo, boolean isOnlyLogin, LoginListener listener) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            if (listener != null) {
                listener.onFailure(new LoginError(-1000, "用户信息为空", null));
            }
            return;
        }
        authError = false;
        cpUserInfo = userInfo;
        preferences.edit().putString(KEY_CP_USER, JSON.toJSONString(userInfo)).apply();
        LoginManager.instance().login(activity, userInfo2EAP(userInfo), isOnlyLogin,
                new BaseAccountService$1(this, listener, isOnlyLogin, activity));
    }

    @Override
    public void handleLoginData(com.milavan.login.data.Session session, LoginListener listener) {
        if (session == null || session.getPrimaryAccount() == null || session.getPrimaryAccount().sessionDO == null) {
            if (listener != null) {
                listener.onFailure(new LoginError(-1000, "登录失败，session为空", null));
            }
            return;
        }
        users.clear();
        sessions.clear();
        put(TYPE_PERSON, session.getPrimaryAccount());
        EnterpriseSession enterprise = pickEnterprise(session.getEnterpriseAccounts());
        put(TYPE_DEFAULT, enterprise != null ? enterprise : session.getPrimaryAccount());
        if (session.getKuaidiAccount() != null && session.getKuaidiAccount().success
                && session.getKuaidiAccount().sessionDO != null) {
            PersonalSession kuaidi = new PersonalSession();
            kuaidi.sessionDO = session.getKuaidiAccount().sessionDO;
            kuaidi.userInfoDO = session.getKuaidiAccount().userInfoDO;
            put(TYPE_KUAIDI, kuaidi);
        }
        persist();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** The available CP account, else the one of the host's cp code, else none. */
    private EnterpriseSession pickEnterprise(Map<String, EnterpriseSession> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }
        for (EnterpriseSession e : accounts.values()) {
            if (e.isAvailableCP()) {
                return e;
            }
        }
        if (cpUserInfo != null && accounts.get(cpUserInfo.getCpCode()) != null) {
            return accounts.get(cpUserInfo.getCpCode());
        }
        return accounts.values().iterator().next();
    }

    private void put(String type, PersonalSession account) {
        User user = User.from(account.userInfoDO);
        if (user.getUserId() == null && cpUserInfo != null) {
            user.setUserId(cpUserInfo.getUserId());
        }
        users.put(type, user);
        Session s = new Session();
        s.setSession(account.sessionDO.session_code);
        s.setRefreshToken(account.sessionDO.refresh_token);
        sessions.put(type, s);
    }

    private void persist() {
        preferences.edit()
                .putString(KEY_USERS, JSON.toJSONString(users))
                .putString(KEY_SESSIONS, JSON.toJSONString(sessions))
                .apply();
    }

    private void restore() {
        try {
            String u = preferences.getString(KEY_USERS, null);
            String s = preferences.getString(KEY_SESSIONS, null);
            String cp = preferences.getString(KEY_CP_USER, null);
            if (u != null) {
                Map<String, com.alibaba.fastjson.JSONObject> m = JSON.parseObject(u, Map.class);
                for (Map.Entry<String, com.alibaba.fastjson.JSONObject> e : m.entrySet()) {
                    users.put(e.getKey(), e.getValue().toJavaObject(User.class));
                }
            }
            if (s != null) {
                Map<String, com.alibaba.fastjson.JSONObject> m = JSON.parseObject(s, Map.class);
                for (Map.Entry<String, com.alibaba.fastjson.JSONObject> e : m.entrySet()) {
                    sessions.put(e.getKey(), e.getValue().toJavaObject(Session.class));
                }
            }
            if (cp != null) {
                cpUserInfo = JSON.parseObject(cp, UserInfo.class);
            }
        } catch (Exception e) {
            users.clear();
            sessions.clear();
        }
    }

    @Override
    public void logout() {
        LoginManager.instance().logout();
        users.clear();
        sessions.clear();
        preferences.edit().remove(KEY_USERS).remove(KEY_SESSIONS).apply();
    }

    @Override
    public boolean isLogin() {
        Session s = session();
        return s != null && s.isOK() && userInfo() != null;
    }

    @Override
    public boolean isHasEnterpriseUser() {
        return users.containsKey(TYPE_DEFAULT) && users.containsKey(TYPE_PERSON)
                && users.get(TYPE_DEFAULT) != users.get(TYPE_PERSON)
                && !TextUtils.isEmpty(users.get(TYPE_DEFAULT).getCpCode());
    }

    @Override
    public boolean hasError() {
        return authError;
    }

    @Override
    public void setAuthError() {
        authError = true;
    }

    @Override
    public User userInfo() {
        return userInfo(TYPE_DEFAULT);
    }

    @Override
    public User userInfo(String type) {
        return users.get(type);
    }

    @Override
    public Session session() {
        return session(TYPE_DEFAULT);
    }

    @Override
    public Session session(String type) {
        return sessions.get(type);
    }

    @Override
    public UserInfo cpUserInfo() {
        return cpUserInfo;
    }

    @Override
    public List<User> getAllUserInfos() {
        return new ArrayList<>(users.values());
    }

    @Override
    public void saveUserInfo(User user) {
        if (user == null) {
            return;
        }
        users.put(TYPE_DEFAULT, user);
        persist();
    }

}
