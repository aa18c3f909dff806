/*
 * Runs the app's login flows and reports each outcome through an ILogin.LoginCallback as onSuccess
 * with a Session, onFail with a code and message, or onCancel. The auth-code, forced auth-code and
 * refresh-token logins each yield a personal login response, which then goes to getCPAccounts,
 * then loginEnterpriseAccounts (a batch login), then a constructSession overload. A separate path
 * starts from an existing EnterpriseSession: ssoPersonalAccount, or ssoPersonalByToken after an
 * identity check broadcast, leads to loginStationServiceCP and a single-entry Session. Each remote
 * step is a WorkflowConfig chain with one success listener and one error handler, so each step's
 * callback is where the next request is started. The instance keeps two pieces of mutable state:
 * the cached Alipay authorization in cacheAuth and the pending identity-check receiver in
 * mReceiver.
 */
package com.milavan.login.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.milavan.login.LoginManager;
import com.milavan.login.R;
import com.milavan.login.alipay.AlipayBindActivity;
import com.milavan.login.alipay.BindAlipayContract;
import com.milavan.login.alipay.BindAlipayPresenter;
import com.milavan.login.api.AlipayAuthResult;
import com.milavan.login.api.GetCPAccountsResponse;
import com.milavan.login.api.UserInfoDO;
import com.milavan.login.api.request.CPAccountBatchLoginRequest;
import com.milavan.login.api.request.ForceLoginByAuthCodeRequest;
import com.milavan.login.api.request.GetCPAccountsRequest;
import com.milavan.login.api.request.LoginByAuthCodeRequest;
import com.milavan.login.api.request.LoginByRefreshTokenRequest;
import com.milavan.login.api.request.LoginCPByPersonalRequest;
import com.milavan.login.api.request.SSOPersonalByTokenRequest;
import com.milavan.login.api.request.SSOPersonalRequest;
import com.milavan.login.api.response.CPBatchLoginResponse;
import com.milavan.login.api.response.PersonalLoginResponse;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.data.PersonalSession;
import com.milavan.login.data.Session;
import com.milavan.login.service.callback.ILogin;
import com.milavan.login.support.CNLog;
import com.milavan.login.ui.ScanAuthActivity;
import com.milavan.login.ui.WebViewActivity;
import com.milavan.login.ui.phone.PhoneLoginActivity;
import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopError;
import com.milavan.ui.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import workflow.SuccessListener;
import workflow.ErrorHandler;
import workflow.WorkflowConfig;

public class LoginService {

    public static final String TAG = "LoginService";

    /**
     * Inner (non-static) receiver, so it can clear the enclosing service's mReceiver field and
     * call ssoPersonalByToken. It keeps the enterprise session, device id and callback it was
     * built with, and resumes the SSO chain when the identity verification result arrives as a
     * local broadcast.
     */
    class CNCheckIdentifyReceiver extends BroadcastReceiver {

        private String mDeviceId;
        private EnterpriseSession enterpriseSession;
        private ILogin.LoginCallback mCallback;

        public CNCheckIdentifyReceiver(EnterpriseSession enterpriseSession, String deviceId, ILogin.LoginCallback loginCallback) {
            mDeviceId = deviceId;
            this.enterpriseSession = enterpriseSession;
            mCallback = loginCallback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CNLog.i("CNCheckIdentifyReceiver onReceived.");
            // The pending receiver is unregistered and the field cleared before the intent is
            // read, so one result is handled per registration. Once the field is null, the check
            // skips the unregister call.
            if(mReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            // The cancel flag is checked before the token, so a cancelled result fails with -1003
            // even if a token is present. A missing extra reads as false and falls through to the
            // token check.
            Boolean isCancelled = intent.getBooleanExtra("iv_cancelled", false);
            if (isCancelled) {
                CNLog.w("CNCheckIdentifyReceiver onReceived, token is invalid.");
                mCallback.onFail("-1003", "取消核身操作");
                return;
            }

            String token = intent.getStringExtra("havana_iv_token");
            CNLog.i("CNCheckIdentifyReceiver onReceived, token is " + (TextUtils.isEmpty(token) ? "empty" : "present"));
            // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats
            // null and "" alike. Either case fails with -1000 and sends no request.
            if (TextUtils.isEmpty(token)) {
                CNLog.w("CNCheckIdentifyReceiver onReceived, token is invalid.");
                mCallback.onFail("-1000", "无效IvToken");
                return;
            }
            // A valid token continues the same chain ssoPersonalAccount uses, ending in
            // loginStationServiceCP.
            ssoPersonalByToken(enterpriseSession, mDeviceId, token, mCallback);
        }
    }

    /**
     * The identity-check receiver that is currently pending; null when none is pending, and reset
     * to null by that receiver on its first delivery.
     */
    CNCheckIdentifyReceiver mReceiver;

    /**
     * Last successful authorization saved by loadSignWithCache. Null means nothing is cached, and
     * clearAuthCache resets it.
     */
    AlipayAuthResult cacheAuth;
    public LoginService() {
        mReceiver = null;
        this.cacheAuth = null;
    }

    /**
     * Always runs a fresh authorization through BindAlipayPresenter.authOnly and never reads or
     * writes cacheAuth. The activity is read from cb once, up front, and the wrapper returns that
     * same instance to the presenter, forwarding error and success results to cb.
     */
    public void loadSign(BindAlipayContract.GetAuthCallback cb) {
        final Activity activity = cb.provideActivity();
        BindAlipayPresenter bindAlipayPresenter = new BindAlipayPresenter(new BindAlipayContract.GetAuthCallback() {
            @Override
            public void onErrorToast(String msg) {
                if (cb != null) {
                    cb.onErrorToast(msg);
                }
            }

            @Override
            public void onAuthSuccess(AlipayAuthResult authResult) {
                if (cb != null) {
                    cb.onAuthSuccess(authResult);
                }
            }

            @Override
            public Activity provideActivity() {
                return activity;
            }
        }, null);

        // Starts the authorization; results come later through the wrapper callback, not as a
        // return value.
        bindAlipayPresenter.authOnly();
    }

    /**
     * The next loadSignWithCache call will then run a full authorization again.
     */
    public void clearAuthCache() {
        this.cacheAuth = null;
    }

    /**
     * 获取授权签名，若已获取，会返回缓存的数据
     **/
    public void loadSignWithCache(BindAlipayContract.GetAuthCallback cb) {
        // A cache hit answers synchronously inside this call with no request, so onErrorToast is
        // never called on this path.
        if (this.cacheAuth != null) {
            if (cb != null) {
                cb.onAuthSuccess(cacheAuth);
            }
        } else {
            final Activity activity = cb.provideActivity();
            loadSign(new BindAlipayContract.GetAuthCallback() {
                @Override
                public void onErrorToast(String msg) {
                    if (cb != null) {
                        cb.onErrorToast(msg);
                    }
                }

                @Override
                public void onAuthSuccess(AlipayAuthResult authResult) {
                    // Only successes are cached; after an error cacheAuth stays null and the next
                    // call retries. The cache is set before forwarding, so a callback that calls
                    // loadSignWithCache again gets the cached result.
                    cacheAuth = authResult;
                    if (cb != null) {
                        cb.onAuthSuccess(authResult);
                    }
                }

                @Override
                public Activity provideActivity() {
                    return activity;
                }
            });

        }
    }

    /**
     * 打开扫码授权页面
     */
    public void doAuth(final Context context, final String milavanUrl) {
        CNLog.i("doAuth is called.");
        // A null context or an empty URL is ignored without any feedback to the caller.
        if (context != null && !TextUtils.isEmpty(milavanUrl)) {
            ScanAuthActivity.action(context, milavanUrl);
        }
    }

    /**
     * Exchanges the enterprise session code and device id for a personal session, then passes it
     * to loginStationServiceCP with the same callback. The enterprise session must already have a
     * sessionDO.
     */
    final void ssoPersonalAccount(final Context context, final EnterpriseSession session, final String deviceId,
                                  final ILogin.LoginCallback callback) {
        CNLog.i("ssoPersonalAccount is called.");
        // SSO个人账号
        final SSOPersonalRequest request = new SSOPersonalRequest(session.sessionDO.session_code, deviceId,
                "bgx_b2c_personalLogin");

        WorkflowConfig.create().from(request.startAction())
                .onSuccess(new SuccessListener<PersonalSession>() {

                    @Override
                    public void onSuccess(final PersonalSession personalSession) {

                        loginStationServiceCP(session, personalSession, callback);
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.i("ssoPersonalAccount failed.");
                        if (error instanceof TopException && ((TopException) error).topError != null) {
                            TopError topError = ((TopException) error).topError;
                            // The sub-code is preferred when non-empty, otherwise the top-level
                            // code is turned into text by concatenation; the message follows the
                            // same rule with sub_msg and msg.
                            String code = !TextUtils.isEmpty(topError.sub_code) ? topError.sub_code : topError.code + "";
                            String message = !TextUtils.isEmpty(topError.sub_msg) ? topError.sub_msg : topError.msg + "";

                            // For this code the Alipay binding screen opens with the enterprise
                            // session. Through this binder, only a cancel on that screen reaches
                            // the callback.
                            if ("210".equals(code)) { // 需要绑定支付宝

                                AlipayBindActivity.action(context, session, new AlipayBindActivity.BindCallBackBinder() {
                                    @Override
                                    public void onCancel() {
                                        callback.onCancel();
                                    }
                                });

                            } else {
                                // An empty message falls back to the default failure text, but the
                                // chosen code is kept.
                                callback.onFail(code,
                                        TextUtils.isEmpty(message) ? "SSO个人账号失败" : message);
                            }

                        } else {
                            // Errors that are not a TopException, or that carry no topError, all
                            // map to -1000.
                            callback.onFail("-1000", "SSO个人账号失败");
                        }
                    }
                })
                .start();
    }

    /**
     * Logs the personal session into the CP side. The request's own result is ignored; the Session
     * is built from the two sessions passed in.
     */
    final void loginStationServiceCP(final EnterpriseSession enterpriseSession, final PersonalSession personalSession,
                                    final ILogin.LoginCallback callback) {
        CNLog.i("loginStationServiceCP is called.");
        final LoginCPByPersonalRequest request = new LoginCPByPersonalRequest(personalSession.sessionDO.session_code,
                "CN_FW", "bgx_c2b_oneLogin");

        WorkflowConfig.create().from(request.startAction())
                .onSuccess(new SuccessListener<PersonalSession>() {

                    @Override
                    public void onSuccess(PersonalSession result) {

                        // Uses the personalSession argument, not the result delivered to this
                        // listener.
                        Session newSession = constructSession(enterpriseSession, personalSession);
                        callback.onSuccess(newSession);

                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.i("loginStationServiceCP failed.");
                        if (error instanceof TopException && ((TopException) error).topError != null) {
                            TopError topError = ((TopException) error).topError;
                            if (topError != null) {
                                // Same code and message choice as in ssoPersonalAccount: the
                                // sub-code or sub-message when non-empty, else the top-level value
                                // as text.
                                String code = !TextUtils.isEmpty(topError.sub_code)
                                        ? topError.sub_code
                                        : topError.code + "";
                                String message = !TextUtils.isEmpty(topError.sub_msg)
                                        ? topError.sub_msg
                                        : topError.msg + "";

                                // This code produces the same Session as the success path, so
                                // callers cannot tell the two apart.
                                if ("371".equals(code)) { // 该错误码仍按成功处理，返回现有账号信息
                                    Session session = constructSession(enterpriseSession, personalSession);

                                    callback.onSuccess(session);
                                } else {
                                    callback.onFail(code,
                                            TextUtils.isEmpty(message) ? "登录驿站服务队CP失败" : message);
                                }
                            }
                        } else {
                            callback.onFail("-1000", "登录驿站服务队CP失败");
                        }
                    }
                })
                .start();
    }

    /**
     * Same flow as ssoPersonalAccount, but the request also carries the identity-check token.
     * Errors are reported differently: there is no binding branch and no fallback text.
     */
    private void ssoPersonalByToken(final EnterpriseSession enterpriseSession,
                                    final String deviceId, final String ivToken, final ILogin.LoginCallback callback) {
        CNLog.i("ssoPersonalByToken is called.");
        // SSO个人账号
        final SSOPersonalByTokenRequest ssoPersonalByTokenRequest = new SSOPersonalByTokenRequest(
                enterpriseSession.sessionDO.session_code, ivToken, deviceId, "bgx_b2c_personalLogin");

        WorkflowConfig.create().from(ssoPersonalByTokenRequest.startAction())
                .onSuccess(new SuccessListener<PersonalSession>() {

                    @Override
                    public void onSuccess(final PersonalSession personalSession) {

                        loginStationServiceCP(enterpriseSession, personalSession, callback);
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.i("ssoPersonalByToken failed.");
                        if (error instanceof TopException && ((TopException) error).topError != null) {
                            TopError topError = ((TopException) error).topError;
                            // The sub-code and sub-message are passed on as they are, even when
                            // empty or null.
                            callback.onFail(topError.sub_code, topError.sub_msg);
                        } else {
                            callback.onFail("-1000", "SSO个人账号失败");
                        }
                    }
                })
                .start();
    }

    /***
     * 使用authCode登录
     *
     * @param authCode authCode内容
     *
     * @param    cb    回调接口
     */
    public  void loginByAuthCode(String authCode, final ILogin.LoginCallback cb) {
        // On success the response goes to getCPAccounts; an unusable response fails with -1000 and
        // sends no further request.
        CNLog.i("loginByAuthCode is called.");
        LoginByAuthCodeRequest request = new LoginByAuthCodeRequest(authCode);

        WorkflowConfig.create().from(request.startAction())
                .onSuccess(new SuccessListener<PersonalLoginResponse>() {

                    @Override
                    public void onSuccess(final PersonalLoginResponse response) {

                        // A usable response needs itself, its sessionDO and a non-empty session
                        // code; getCPAccounts later checks the sessionDO again but not the
                        // response.
                        if (response != null && response.sessionDO != null
                                && !TextUtils.isEmpty(response.sessionDO.session_code)) {

                            getCPAccounts(response, cb);

                        } else {
                            CNLog.i("loginByAuthCode cancelled as empty pipData result.");
                            cb.onFail("-1000", "登录失败，response为空");
                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.i("getCPAccounts failed.");
                        if (error instanceof TopException) {
                            TopError topError = ((TopException) error).topError;

                            if (topError != null) {
                                String subCode = topError.sub_code;

                                // For this sub-code the phone binding screen opens with the same
                                // auth code, and cb gets no call from this branch.
                                if ("337".equals(subCode)) {// 需要绑定手机号

                                    // The screen is opened on the trigger activity held by the
                                    // LoginManager singleton. If there is none, the failure is
                                    // -1001 and the sub-code is appended to the message.
                                    Activity activity = LoginManager.instance().getTriggerActivity();
                                    if (activity != null) {

                                        showPhoneCheckWithAuth(activity, authCode);

                                    } else {
                                        cb.onFail("-1001", "找不到TriggerActivity，code=" + subCode);
                                    }

                                } else if ("315".equalsIgnoreCase(subCode)) {

                                    // For this sub-code, compared without case, a dialog shows
                                    // sub_msg and cb.onCancel is called right away, without
                                    // waiting for the user's choice.
                                    Activity activity = LoginManager.instance().getTriggerActivity();

                                    if (activity != null) {
                                        handleAlipayCertify(activity, topError.sub_msg);
                                        cb.onCancel();

                                    } else {
                                        cb.onFail("-1001", "找不到TriggerActivity，code=" + subCode);
                                    }

                                } else {
                                    // Any other sub-code is passed through unchanged.
                                    cb.onFail(topError.sub_code, topError.sub_msg);
                                }

                            }else {
                                // A TopException without a topError ends the same way as any other
                                // exception type.
                                cb.onFail("-1000", "登录失败，未知错误");

                            }
                        } else {
                            cb.onFail("-1000", "登录失败，未知错误");
                        }
                    }
                })
                .start();

    }

    /**
     * 强制登录流程
     *
     * @param accountId accountId
     *
     * @param authCode authCode内容
     * @param cb 回调接口
     */
    public void forceLoginByAuthCode(String accountId, String authCode, final ILogin.LoginCallback cb) {
        // Same success and error handling as loginByAuthCode; only the request differs, since it
        // also carries accountId.
        CNLog.i("loginByAuthCode is called.");

        // The request constructor takes authCode first, then accountId, which is the reverse of
        // this method's parameter order.
        ForceLoginByAuthCodeRequest request = new ForceLoginByAuthCodeRequest(authCode, accountId);
        WorkflowConfig.create().from(request.startAction())
                .onSuccess(new SuccessListener<PersonalLoginResponse>() {

                    @Override
                    public void onSuccess(final PersonalLoginResponse response) {

                        if (response != null && response.sessionDO != null
                                && !TextUtils.isEmpty(response.sessionDO.session_code)) {

                            getCPAccounts(response, cb);
                        } else {

                            CNLog.i("loginByAuthCode cancelled as empty pipData result.");
                            cb.onFail("-1000", "登录失败，response为空");

                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.i("getCPAccounts failed.");
                        if (error instanceof TopException) {
                            TopError topError = ((TopException) error).topError;

                            if (topError != null) {
                                String subCode = topError.sub_code;

                                if("337".equals(subCode)) {// 需要绑定手机号

                                    Activity activity = LoginManager.instance().getTriggerActivity();
                                    if (activity != null) {

                                        showPhoneCheckWithAuth(activity, authCode);

                                    } else {
                                        cb.onFail("-1001", "找不到TriggerActivity，code=" + subCode);
                                    }

                                } else if ("315".equalsIgnoreCase(subCode)) {

                                    Activity activity = LoginManager.instance().getTriggerActivity();

                                    if (activity != null) {
                                        handleAlipayCertify(activity, topError.sub_msg);
                                        cb.onCancel();

                                    } else {
                                        cb.onFail("-1001", "找不到TriggerActivity，code=" + subCode);
                                    }

                                } else {
                                    cb.onFail(topError.sub_code, topError.sub_msg);
                                }

                            }else {
                                cb.onFail("-1000", "登录失败，未知错误");

                            }
                        } else {
                            cb.onFail("-1000", "登录失败，未知错误");
                        }
                    }
                })
                .start();
    }

    /**
     * 使用refreshToken进行登录
     *
     * @param refreshToken refreshToken
     * @param userId userId
     *
     * @param cb 回调接口
     */
    public void loginByRefreshToken(String refreshToken, String userId, final ILogin.LoginCallback cb) {
        CNLog.i("loginByRefreshToken is called.");
        // Unlike the auth-code flows, errors have no special sub-codes here; only the sub-code and
        // sub-message are forwarded.
        final LoginByRefreshTokenRequest request = new LoginByRefreshTokenRequest(refreshToken, userId);

        WorkflowConfig.create().from(request.startAction())
                .onSuccess(new SuccessListener<PersonalLoginResponse>() {
                    @Override
                    public void onSuccess(final PersonalLoginResponse personalLoginResponse) {

                        CNLog.i("loginByRefreshToken: login success");

                        // Same usability check as the auth-code flows before getCPAccounts is
                        // called.
                        if (personalLoginResponse != null && personalLoginResponse.sessionDO != null
                                && !TextUtils.isEmpty(personalLoginResponse.sessionDO.session_code)) {
                            getCPAccounts(personalLoginResponse, cb);
                        }else {

                            CNLog.i("loginByRefreshToken cancelled as empty pipData result.");
                            cb.onFail("-1000", "登录失败，response为空");

                        }
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        CNLog.i("loginByRefreshToken failed.");
                        if (error instanceof TopException && ((TopException) error).topError != null) {
                            TopError topError = ((TopException) error).topError;
                            cb.onFail(topError.sub_code, topError.sub_msg);
                        } else {
                            cb.onFail("-1000", "登录失败，未知错误");
                        }
                    }
                })
                .start();

    }

    /**
     * 获取企业用户账号列表
     *
     * @param loginResponse 登录结果
     * @param callback   回调
     */
    public void getCPAccounts(PersonalLoginResponse loginResponse, ILogin.LoginCallback callback) {
        // loginResponse itself must be non-null because it is dereferenced directly. Its session
        // code requests the list of enterprise accounts, which is then passed with the original
        // response to loginEnterpriseAccounts.
        CNLog.i("getCPAccounts is called.");
        if (loginResponse.sessionDO != null && !TextUtils.isEmpty(loginResponse.sessionDO.session_code)) {

            final String session_code = loginResponse.sessionDO.session_code;
            final GetCPAccountsRequest request = new GetCPAccountsRequest(session_code,
                    "yz_p2e");

            WorkflowConfig.create().from(request.startAction())
                    .onSuccess(new SuccessListener<GetCPAccountsResponse>() {

                        @Override
                        public void onSuccess(final GetCPAccountsResponse result) {

                            // The original login response is forwarded so that the final Session
                            // still uses its user and session data.
                            loginEnterpriseAccounts(loginResponse, result, callback);
                        }
                    })
                    .onError(new ErrorHandler() {
                        @Override
                        public void onError(Throwable error) {
                            CNLog.i("getCPAccounts failed.");
                            if (error instanceof TopException && ((TopException) error).topError != null) {
                                TopError topError = ((TopException) error).topError;
                                callback.onFail(topError.sub_code, topError.sub_msg);
                            } else {
                                callback.onFail("-1000", "登录失败，未知错误");
                            }
                        }
                    })
                    .start();
        }else {

            CNLog.i("getCPAccounts cancelled as invalid data.");
            // An invalid response fails with -1000 without a request.
            callback.onFail("-1000", "loginResponse数据无效，登录失败");
        }
    }

    /***
     * 检查企业账号
     */
    public void loginEnterpriseAccounts(PersonalLoginResponse personalLoginResponse, final GetCPAccountsResponse cpResponse,
                                 final ILogin.LoginCallback callback ) {
        CNLog.i("loginEnterpriseAccounts is called.");
        // A null wrapper, a null list and an empty list all count as having no enterprise
        // accounts.
        if (cpResponse.cnuser_info_dos != null && cpResponse.cnuser_info_dos.cnuserinfodos != null
                && cpResponse.cnuser_info_dos.cnuserinfodos.size() > 0) {

            // Read without a null check; this relies on getCPAccounts having already checked the
            // sessionDO and session code.
            final String session_code = personalLoginResponse.sessionDO.session_code;
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            // Joins the user ids with commas and no trailing comma. For ids a, b, c: count becomes
            // 1 and 2 (both less than 3, so commas follow a and b), then 3 with no comma, giving
            // "a,b,c".
            for (UserInfoDO userInfoDO : cpResponse.cnuser_info_dos.cnuserinfodos) {
                count++;
                stringBuilder.append(userInfoDO.cnUserId);
                if (count < cpResponse.cnuser_info_dos.cnuserinfodos.size()) {
                    stringBuilder.append(",");
                }
            }

            final CPAccountBatchLoginRequest request = new CPAccountBatchLoginRequest(session_code, stringBuilder.toString(),
                    "bgx_c2b_batchLogin");

            WorkflowConfig.create().from(request.startAction())
                    .onSuccess(new SuccessListener<CPBatchLoginResponse>() {

                        @Override
                        public void onSuccess(final CPBatchLoginResponse result) {
                            // The Session combines the personal response with the accounts the
                            // batch reported as succeeded.
                            callback.onSuccess(constructSession(personalLoginResponse, result));
                        }
                    })
                    .onError(new ErrorHandler() {
                        @Override
                        public void onError(Throwable error) {
                            CNLog.i("loginEnterpriseAccounts failed.");
                            if (error instanceof TopException && ((TopException) error).topError != null) {
                                TopError topError = ((TopException) error).topError;
                                callback.onFail(topError.sub_code, topError.sub_msg);
                            } else {
                                callback.onFail("-1000", "登录失败，未知错误");
                            }
                        }
                    })
                    .start();
        } else { //No enterprise account
            CNLog.i("No enterprise account.");
            // The only path in this class that checks callback for null before calling it, and the
            // only one here that succeeds synchronously.
            Session session = constructSession(personalLoginResponse);
            if ( callback != null ) {
                callback.onSuccess(session);
            }
        }
    }

    /**
     * Personal-only Session: the primary account is copied from the login response and marked as a
     * first login.
     */
    public Session constructSession(PersonalLoginResponse personalLoginResponse) {

        Session session = new Session();

        PersonalSession personalSession = new PersonalSession();
        personalSession.userInfoDO = personalLoginResponse.userInfoDO;
        personalSession.sessionDO = personalLoginResponse.sessionDO;
        personalSession.loginSceneDO = personalLoginResponse.loginSceneDO;
        personalSession.setFirstLogin(true);

        session.setPrimaryAccount(personalSession);
        // An empty map, not null, is stored, so the session always has an enterprise account map.
        session.setEnterpriseAccounts(new HashMap<String, EnterpriseSession>(0));

        return session;
    }

    /**
     * Uses the personal session as given, without setting a first-login flag, and stores one
     * enterprise entry keyed by the personal user's cpCode.
     */
    public Session constructSession(EnterpriseSession enterpriseSession, PersonalSession personalSession) {

        Session session = new Session();

        session.setPrimaryAccount(personalSession);

        Map<String, EnterpriseSession> enterpriseAccounts = new HashMap<>();
        // Requires personalSession.userInfoDO to be non-null to read the key.
        enterpriseAccounts.put(personalSession.userInfoDO.cpCode, enterpriseSession);

        session.setEnterpriseAccounts(enterpriseAccounts);

        return session;
    }

    /**
     * Builds the primary account like the personal-only overload, then adds one enterprise entry
     * for each account in the batch result's succeeded list.
     */
    public Session constructSession(PersonalLoginResponse personalLoginResponse, CPBatchLoginResponse result) {

        Session session = new Session();

        PersonalSession personalSession = new PersonalSession();
        personalSession.userInfoDO = personalLoginResponse.userInfoDO;
        personalSession.sessionDO = personalLoginResponse.sessionDO;
        personalSession.loginSceneDO = personalLoginResponse.loginSceneDO;
        personalSession.setFirstLogin(true);

        session.setPrimaryAccount(personalSession);

        Map<String, EnterpriseSession> enterpriseAccounts = new HashMap<>();

        // successDOList and its list must be non-null. Entries are keyed by cpCode, so if two
        // accounts share a cpCode only the later one stays in the map.
        for (PersonalLoginResponse personalResponse : result.successDOList.succeededAccounts) {

            EnterpriseSession enterpriseSession = new EnterpriseSession();
            // Each enterprise entry is marked as not a first login and as not an available CP.
            enterpriseSession.setFirstLogin(false);
            enterpriseSession.setAvailableCP(false);
            enterpriseSession.sessionDO = personalResponse.sessionDO;
            enterpriseSession.loginSceneDO = personalResponse.loginSceneDO;
            enterpriseSession.userInfoDO = personalResponse.userInfoDO;

            enterpriseAccounts.put(personalResponse.userInfoDO.cpCode, enterpriseSession);
        }

        session.setEnterpriseAccounts(enterpriseAccounts);

        return session;
    }

    // 显示支付宝实名认证弹框
    private void handleAlipayCertify(final Activity activity, String msg) {

        // The dialog shows the server message and cannot be dismissed by touching outside it. The
        // positive button's listener only dismisses the dialog, and the negative button has no
        // listener.
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.account_go_to_alipay_certified, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.cn_cancel, null)
                .create();

        dialog.show();
    }

    public void showPrivacy(Context context) {
        // Opens the terms page in WebViewActivity with a fixed title and address.
        WebViewActivity.action(context, "包裹侠服务条款", "http://h5.portal.example/act/protocol.html");
    }

    public void showPhoneCheck(Activity activity) {
        // Phone login without an auth code.
        PhoneLoginActivity.action(activity);
    }

    public void showPhoneCheckWithAuth(Activity activity, String authCode) {
        // Phone binding that carries the auth code, with a fixed title, button text and prompt;
        // both auth-code flows open this for the phone-binding sub-code.
        PhoneLoginActivity.action(activity, authCode,
                "绑定手机号", "注册", "支付宝授权成功，请完善手机号");
    }
}
