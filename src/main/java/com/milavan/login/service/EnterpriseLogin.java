package com.milavan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.milavan.login.LoginManager;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.EnterpriseAccountParam;
import com.milavan.login.api.request.EnterpriseLoginRequest;
import com.milavan.login.api.response.enterprise.EmployeeLoginResponse;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.data.PersonalSession;
import com.milavan.login.data.Session;
import com.milavan.login.service.callback.ILogin;
import com.milavan.login.support.CNLog;
import com.milavan.sdk.common.util.Environment;
import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopError;

import workflow.ErrorListener;
import workflow.FlowBuilder;
import workflow.transform.FlowStep;

/**
 * Login with a courier company (CP) account: the host's user (Param).
 * <ul>
 * <li>With an Alipay auth code from the host, the employee logs in by it (EnterpriseLogin$6).</li>
 * <li>Else the user is registered or logged in with milavan.member.wireless.courier.cpregisterlogin,
 * and the CP account's session becomes both the primary and the CP account of the Session. The
 * server may refuse with 383 (Alipay authorisation needed: the caller's callback handles it), 385
 * (no personal account yet: after Alipay authorisation the user registers one with a phone,
 * EnterpriseLogin$5) or 386 (the CP account moved to another Alipay account: the Alipay account is
 * changed, then the CP uid, EnterpriseLogin$4).</li>
 * </ul>
 */
public class EnterpriseLogin implements ILogin {
    public static final String CODE_NEED_ALIPAY_AUTH = "383";
    public static final String CODE_NEED_REGISTER = "385";
    public static final String CODE_CP_UID_CHANGED = "386";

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
        if (!TextUtils.isEmpty(authCode)) {
            new EnterpriseLogin$6(this, activity).onAuthSuccess(AlipayAuthResult.fromAuthCode(authCode));
            return;
        }
        EnterpriseAccountParam account = new EnterpriseAccountParam(Environment.getUserAgent(activity),
                LoginManager.instance().getDeviceID(), param.company, param.cpCode, param.name, param.loginId);
        CNLog.i("EnterpriseLogin", "login " + param.cpCode + (onlyLogin ? " (login only)" : ""));
        FlowBuilder.a().d(new EnterpriseLoginRequest(account, param.userId).startAction())
                .e(new FlowStep<EnterpriseSession, Session>() {
                    public Session end(EnterpriseSession enterprise) {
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
                .a(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        access$000(EnterpriseLogin.this, throwable);
                    }
                }).h();
    }

    /**
     * The Session of an employee login: the CP account as the primary and CP account, the express
     * (kuaidi) account beside it. Null (and the failure reported) when the CP account was refused.
     */
    Session sessionOf(EmployeeLoginResponse response) {
        EmployeeLoginResponse.EnterpriseSessionWrap cp = response == null || response.accounts == null
                ? null : response.accounts.get("cp");
        if (cp == null || !cp.success || cp.sessionDO == null) {
            fail(cp == null || TextUtils.isEmpty(cp.error_code) ? "-1000" : cp.error_code,
                    cp == null || TextUtils.isEmpty(cp.error_message) ? "登录失败，session为空" : cp.error_message);
            return null;
        }
        EnterpriseSession enterprise = new EnterpriseSession();
        enterprise.sessionDO = cp.sessionDO;
        enterprise.userInfoDO = cp.userInfoDO;
        enterprise.loginSceneDO = cp.loginSceneDO;
        enterprise.setAvailableCP(true);
        PersonalSession personal = new PersonalSession();
        personal.sessionDO = cp.sessionDO;
        personal.userInfoDO = cp.userInfoDO;
        personal.loginSceneDO = cp.loginSceneDO;
        personal.setFirstLogin(true);
        Session session = _service.constructSession(enterprise, personal);
        session.setKuaidiAccount(response.accounts.get("kuaidi"));
        return session;
    }

    void succeed(Session session) {
        if (session != null && callback != null) {
            callback.onSuccess(session);
        }
    }

    private void onError(Throwable throwable) {
        if (throwable instanceof TopException && ((TopException) throwable).topError != null) {
            TopError error = ((TopException) throwable).topError;
            String code = !TextUtils.isEmpty(error.sub_code) ? error.sub_code : String.valueOf(error.code);
            String message = !TextUtils.isEmpty(error.sub_msg) ? error.sub_msg : error.msg;
            if (CODE_NEED_REGISTER.equals(code) && !onlyLogin) {
                _service.loadSign(new EnterpriseLogin$5(this, activity));
            } else if (CODE_CP_UID_CHANGED.equals(code) && !onlyLogin) {
                LoginManager.instance().changeAliPay(activity, new EnterpriseLogin$4(this));
            } else {
                fail(code, message);
            }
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
