/*
 * Drives the login screen through two network stages. login() checks the inputs, sets the
 * loggingIn guard and starts an SSO login, which reports back to LoginPresenterImpl$1. On SSO
 * success, loginWithSso fetches the user profile with LoginPresenterImpl$3, whose success calls
 * persistUser. persistUser stores the tokens on the user, saves it and binds other services, and
 * LoginPresenterImpl$2 then finishes the login. The loggingIn flag and the progress dialog form
 * the shared session state; clearSession resets both, and each ending branch of the callbacks
 * reaches it through access$3900.
 */
package com.brivitro.account.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.SsoCompleteListener;
import com.brivitro.sso.SsoManager;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginContract.LoginPresenter {
    private static final String STRING_TABLE = "~LS0tLeiuvuWkh+S/oeaBry0tLQ==~LS0tWC1BcHAtVmVyc2lvbi0t~LS0tWC1EZXZpY2UtSWQtLS0=~LS0tWC1QbGF0Zm9ybS1WZXJzaW9uLS0=~LS0t5piv5ZCm5Zyo6LWw5LqR55m75b2VLS0=~LS0t55m75b2V6LSm5Y+3LS0t~T3gx~T3gy~YWRkIEFjY291bnQgc2F2ZSBkYXRhIGVycm9yLCBhbGxVc2Vyczo=~Y291bnRfZGJfdXNlcl9lcnJvcg==~bG9naW4gc2F2ZSBkYXRhIGVycm9yLCBhbGxVc2Vyczo=~c2F2ZV9kYXRhX2Vycm9y~5b2T5YmN6LSm5Y+35bey57uP5re75YqgIQ==~5q2j5Zyo5YiH5o2i57uR5a6a6LSm5oi35L+h5oGvLi4u~5q2j5Zyo6I635Y+W55So5oi35L+h5oGvLi4u~55m75b2V~6K+36L6T5YWl6LSm5Y+3L+Wvhuegge+8gQ==~";
    private UserManager userManager;
    private SsoManager ssoManager;
    /**
     * Package-visible so the callback classes can call the view directly.
     */
    LoginContract.LoginView loginView;
    /**
     * volatile makes a write visible to later reads on any thread, but a check followed by a set
     * is still two separate steps.
     */
    private volatile boolean loggingIn = false;
    /**
     * Holds the account of the latest login() call that passed the input and guard checks.
     */
    private String username;

    /**
     * The view must implement LoginContract.LoginView; otherwise the cast throws
     * ClassCastException here.
     */
    public LoginPresenterImpl(Context context, IOldBaseView oldBaseViewView) {
        super(context, oldBaseViewView);
        this.loginView = (LoginContract.LoginView) oldBaseViewView;
        // Both managers are looked up once, when the presenter is built.
        userManager = ManagerContainer.get(UserManager.class);
        ssoManager = SsoManager.getInstance();
    }

    /**
     * Static entry points taking the presenter explicitly, for callback classes that only hold a
     * reference to it.
     */
    static String access$3400(LoginPresenterImpl presenter) {
        return presenter.username;
    }

    static String access$3500(LoginPresenterImpl presenter, String value) {
        return presenter.username = value;
    }

    /**
     * Ends a login attempt: it clears the guard so the next login() is accepted, and it hides the
     * progress dialog.
     */
    private void clearSession() {
        loggingIn = false;
        loginView.dismiss();
    }

    /**
     * The SSO tokens are copied onto the user before it is saved, so the stored record carries
     * them.
     */
    private void persistUser(User user, SsoInfoEntity ssoInfo) {
        user.setToken(ssoInfo.getAccess_token());
        user.setOpenId(ssoInfo.getOpenid());
        user.setRefreshToken(ssoInfo.getRefresh_token());
        boolean addAccount = LoginActivity.addAccountMode;
        // In add-account mode, a user whose employee code already exists is rejected before
        // anything is saved, and the session ends here.
        if (addAccount && userManager.isExist(user.getEmpCode())) {
            clearSession();
            loginView.showError("当前账号已经添加!");
            return;
        }
        userManager.addUser(user);
        // A null online user right after addUser counts as a failed save and is reported with the
        // full user list; the flow still goes on to binding.
        if (userManager.getOnLineUser() == null) {
            // 上报用户数据异常
            List<User> allUsers = userManager.getAllUser();
            Map<String, String> map = new HashMap<>();
            map.put("save_data_error", (addAccount ? "Ox2 add Account save data error, allUsers:" : "Ox1 login save data error, allUsers:") + JsonUtil.toJson(allUsers));
            UMLogEvent.onEvent("count_db_user_error", map);
        }
        loginView.showProgress("正在切换绑定账户信息...");
        // The session stays open here; LoginPresenterImpl$2 clears it once binding finishes or
        // fails.
        userManager.bindOtherService(new LoginPresenterImpl$2(this, user));
    }

    static void access$3600(LoginPresenterImpl presenter, User user, SsoInfoEntity ssoInfo) {
        presenter.persistUser(user, ssoInfo);
    }

    private void requestSmsCode(String phoneNumber) {
        ssoManager.sendSmsCode(phoneNumber, new SsoCompleteListener() {
            @Override
            public void onError(SsoErrorEntity ssoErrorEntity) {
                loginView.showError(ssoErrorEntity.getError_description());
            }

            @Override
            public void onComplete() {
                loginView.toast("短信验证码发送成功");
            }
        });
    }

    static boolean access$3700(LoginPresenterImpl presenter, boolean value) {
        return presenter.loggingIn = value;
    }

    static UserManager access$3800(LoginPresenterImpl presenter) {
        return presenter.userManager;
    }

    static void access$3900(LoginPresenterImpl presenter) {
        presenter.clearSession();
    }

    @Override
    public void loginWithSso(SsoInfoEntity userInfo) {
        // The guard is set again even when this is called from the SSO callback, so a login() tap
        // during the profile fetch is ignored.
        loggingIn = true;
        loginView.showProgress("正在获取用户信息...");
        HandApiClient.getInstance().getUserInfo(userInfo.getOpenid(), userInfo.getAccess_token(), new LoginPresenterImpl$3(this, userInfo));
    }

    @Override
    public void login(String username, String password, String smsCode) {
        // Empty input is rejected before the guard is touched, so it never blocks a later attempt.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            loginView.showError("请输入账号/密码！");
            return;
        }
        // A second tap while a login is running returns silently; for example, two quick taps
        // start only one SSO request.
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        this.username = username;
        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "登录", "---登录账号---" + username
                + "----设备信息---" + Build.MODEL + "---X-Device-Id---" + Util.getAndroidId()
                + "---X-App-Version--" + DeviceUtil.getVersion() + "---X-Platform-Version--" + Build.VERSION.RELEASE
                + "---是否在走云登录--" + ssoManager.isAuthorized());
        loginView.showProgress("登录");
        // The SMS code is not sent with the SSO login; the listener only keeps it for a possible
        // retry.
        ssoManager.login(username, password, new LoginPresenterImpl$1(this, username, password, smsCode));
    }
}
