package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.LoginManager;
import com.milavan.login.api.EnterpriseAccountParam;
import com.milavan.login.api.request.EnterpriseLoginRequest;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.data.PersonalSession;
import com.milavan.login.data.Session;
import com.milavan.login.service.callback.ILogin;
import com.milavan.login.support.CNLog;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopData;
import com.milavan.sdk.top.model.TopError;

import workflow.e_2;
import workflow.k;
import workflow.transform.g_2;

/**
 * Login with a courier company (CP) account: the host's user (Param) is registered or logged in
 * with milavan.member.wireless.courier.cpregisterlogin, and the CP account's session becomes both
 * the primary and the CP account of the Session.
 */
public class EnterpriseLogin implements ILogin {

    /** The CP account to log in: the host's user. */
    public static class Param {
        public String cpCode;
        public String loginId;
        public String userId;
        public String name;
        public String company;
        public String phone;
        public String authCode;
    }

    final LoginService _service;
    private final Activity activity;
    private final Param param;
    private final boolean onlyLogin;
    private ILogin.LoginCallback callback;
    private String authCode;

    public EnterpriseLogin(Activity activity, Param param, boolean onlyLogin) {
        this.activity = activity;
        this.param = param;
        this.onlyLogin = onlyLogin;
        this._service = LoginManager.instance().getLoginService();
        this.authCode = param == null ? null : param.authCode;
    }

    static void access$000(EnterpriseLogin login, Throwable throwable) {
        login.onError(throwable);
    }

    static ILogin.LoginCallback access$200(EnterpriseLogin login) {
        return login.callback;
    }

    static void access$300(EnterpriseLogin login, String code, String message) {
        login.fail(code, message);
    }

    static Activity access$400(EnterpriseLogin login) {
        return login.activity;
    }

    static String access$500(EnterpriseLogin login) {
        return login.authCode;
    }

    static String access$502(EnterpriseLogin login, String authCode) {
        login.authCode = authCode;
        return authCode;
    }

    static String access$700(EnterpriseLogin login) {
        return login.param == null ? null : login.param.loginId;
    }

    @Override
    public void setCallback(ILogin.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public ILogin.LoginCallback getCallback() {
        return callback;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void login() {
        if (param == null || TextUtils.isEmpty(param.loginId)) {
            fail("-1000", "登录参数为空");
            return;
        }
        EnterpriseAccountParam account = new EnterpriseAccountParam(Environment.getUserAgent(activity),
                LoginManager.instance().getDeviceID(), param.company, param.cpCode, param.name, param.loginId);
        CNLog.i("EnterpriseLogin", "login " + param.cpCode + (onlyLogin ? " (login only)" : ""));
        k.a().d(new EnterpriseLoginRequest(account, param.userId).startAction())
                .e(new g_2<TopData<EnterpriseSession>, Session>() {
                    @Override
                    public Session end(TopData<EnterpriseSession> item) {
                        EnterpriseSession enterprise = item == null ? null : item.modelData;
                        if (enterprise == null || enterprise.sessionDO == null) {
                            fail("-1000", "登录失败，session为空");
                            return null;
                        }
                        enterprise.setAvailableCP(true);
                        PersonalSession personal = new PersonalSession();
                        personal.sessionDO = enterprise.sessionDO;
                        personal.userInfoDO = enterprise.userInfoDO;
                        personal.loginSceneDO = enterprise.loginSceneDO;
                        personal.setFirstLogin(true);
                        Session session = _service.constructSession(enterprise, personal);
                        if (callback != null) {
                            callback.onSuccess(session);
                        }
                        return session;
                    }
                })
                .a(new e_2() {
                    @Override
                    public void onError(Throwable throwable) {
                        access$000(EnterpriseLogin.this, throwable);
                    }
                }).h();
    }

    private void onError(Throwable throwable) {
        if (throwable instanceof TopException && ((TopException) throwable).topError != null) {
            TopError error = ((TopException) throwable).topError;
            fail(!TextUtils.isEmpty(error.sub_code) ? error.sub_code : String.valueOf(error.code),
                    !TextUtils.isEmpty(error.sub_msg) ? error.sub_msg : error.msg);
        } else {
            fail("-1000", throwable == null ? "登录失败，未知错误" : throwable.getMessage());
        }
    }

    private void fail(String code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }
}
