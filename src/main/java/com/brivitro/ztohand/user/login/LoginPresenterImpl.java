package com.brivitro.ztohand.user.login;

import android.content.Context;

import com.security.inner.enhance.x;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.sso.SsoManager;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginContract.LoginPresenter {
    private static final String STRING_TABLE = "~LS0tLeiuvuWkh+S/oeaBry0tLQ==~LS0tWC1BcHAtVmVyc2lvbi0t~LS0tWC1EZXZpY2UtSWQtLS0=~LS0tWC1QbGF0Zm9ybS1WZXJzaW9uLS0=~LS0t5piv5ZCm5Zyo6LWw5LqR55m75b2VLS0=~LS0t55m75b2V6LSm5Y+3LS0t~T3gx~T3gy~YWRkIEFjY291bnQgc2F2ZSBkYXRhIGVycm9yLCBhbGxVc2Vyczo=~Y291bnRfZGJfdXNlcl9lcnJvcg==~bG9naW4gc2F2ZSBkYXRhIGVycm9yLCBhbGxVc2Vyczo=~c2F2ZV9kYXRhX2Vycm9y~5b2T5YmN6LSm5Y+35bey57uP5re75YqgIQ==~5q2j5Zyo5YiH5o2i57uR5a6a6LSm5oi35L+h5oGvLi4u~5q2j5Zyo6I635Y+W55So5oi35L+h5oGvLi4u~55m75b2V~6K+36L6T5YWl6LSm5Y+3L+Wvhuegge+8gQ==~";
    private UserManager userManager;
    private SsoManager ssoManager;
    LoginContract.LoginView loginView;
    /**
     * volatile makes a write visible to later reads on any thread, but a check followed by a set
     * is still two separate steps.
     */
    private volatile boolean loggingIn = false;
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
        return (String) x.l(83886949, presenter);
    }

    static String access$3500(LoginPresenterImpl presenter, String value) {
        return (String) x.l(83886950, presenter, value);
    }

    private void clearSession() {
        x.v(83886951, this);
    }

    private void persistUser(User user, SsoInfoEntity ssoInfo) {
        x.v(83886952, this, user, ssoInfo);
    }

    static void access$3600(LoginPresenterImpl presenter, User user, SsoInfoEntity ssoInfo) {
        x.v(83886953, presenter, user, ssoInfo);
    }

    private void requestSmsCode(String phoneNumber) {
        x.v(83886954, this, phoneNumber);
    }

    static boolean access$3700(LoginPresenterImpl presenter, boolean value) {
        return x.z(83886955, presenter, value);
    }

    static UserManager access$3800(LoginPresenterImpl presenter) {
        return (UserManager) x.l(83886956, presenter);
    }

    static void access$3900(LoginPresenterImpl presenter) {
        x.v(83886957, presenter);
    }

    @Override
    public void onSsoInfoLoaded(SsoInfoEntity userInfo) {
        x.v(83886958, this, userInfo);
    }

    @Override
    public void login(String username, String password, String smsCode) {
        x.v(83886959, this, username, password, smsCode);
    }
}
