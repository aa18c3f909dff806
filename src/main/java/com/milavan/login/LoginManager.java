/*
 * Process-wide entry point for login. A single eagerly created LoginManager holds the app context,
 * device id, SDK version, the login flow currently running and the user Session. Each login method
 * either builds an ILogin flow (phone, Alipay, enterprise) or calls LoginService directly, and the
 * private login method records the running flow so that getLoginCallback and getTriggerActivity
 * can reach its callback and activity until finishLogin clears it. The Session is cached in memory
 * and loaded lazily from SecurityStorage under the login_session_json key; syncSession and
 * alignCPCode write it back, and SPSupport keeps the save time and the chosen CP code. initSDK has
 * to run first, because the storage reads and the SPSupport calls use the stored context.
 */
package com.milavan.login;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.login.data.EnterpriseSession;
import com.milavan.login.data.Session;
import com.milavan.login.service.AlipayLogin;
import com.milavan.login.service.EnterpriseLogin;
import com.milavan.login.service.LoginService;
import com.milavan.login.service.PhoneLogin;
import com.milavan.login.service.UserInfoChange;
import com.milavan.login.service.callback.Action;
import com.milavan.login.service.callback.ILogin;
import com.milavan.login.service.callback.LoginCallbackWrapper;
import com.milavan.login.support.CNLog;
import com.milavan.login.support.ILogAdapter;
import com.milavan.login.support.ISecurityStorage;
import com.milavan.login.support.SPSupport;
import com.milavan.login.support.SecurityStorage;
import com.milavan.sdk.top.HttpEngine;
import com.milavan.sdk.top.TopManager;
import com.ut.device.UTDevice;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class LoginManager {
    public static final String TAG;
    /**
     * Created in the static initializer, so instance never returns null and needs no locking.
     */
    private static LoginManager _instance;
    private Context mContext;
    /**
     * Flow started by the last login call; it is kept until finishLogin so other classes can still
     * reach its callback and activity.
     */
    private ILogin loginAction;
    /**
     * In-memory copy of the stored session. Null means it has not been loaded yet or nobody is
     * logged in, and the getters retry the storage read each time it is null.
     */
    private Session mSession;
    /**
     * Enterprise session held between steps of a flow; only setTempSession and logout change it
     * here.
     */
    private EnterpriseSession tempSession;
    private String deviceID;
    private String version;
    private LoginService service;

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TAG = LoginManager.class.getSimpleName();
        _instance = new LoginManager();
    }

    private LoginManager() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.loginAction = null;
        this.mSession = null;
        this.tempSession = null;
        this.deviceID = null;
        this.version = null;
        this.service = new LoginService();
    }

    public static LoginManager instance() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return _instance;
    }

    /**
     * Stores the context and version, reads the device id from UTDevice, then initialises
     * TopManager with the HTTP engine.
     */
    public void initSDK(@NonNull Context context, HttpEngine engine, String version, boolean flag) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.d("initSDK called.");
        this.mContext = context;
        this.deviceID = UTDevice.getUtdid(context);
        this.version = version;
        TopManager.init(engine);
    }

    /**
     * Runs the basic initialisation first, then installs the log adapter and the secure storage
     * that readSession and every persist call rely on.
     */
    public void initSDK(@NonNull Context context, HttpEngine engine, String version, ILogAdapter logAdapter, @NonNull ISecurityStorage securityStorage, boolean flag) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.initSDK(context, engine, version, flag);
        CNLog.setLogger(logAdapter);
        SecurityStorage.setSecurityStorage(securityStorage);
    }

    /**
     * Starts the phone flow for the given activity; the private login method wraps the callback
     * and attaches it before the flow begins.
     */
    public void loginByPhone(Activity activity, ILogin.LoginCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("loginByPhone called.");
        PhoneLogin phoneLogin = new PhoneLogin(activity);
        this.login(phoneLogin, callback);
    }

    public void loginByAlipay(Activity activity, ILogin.LoginCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("loginByAlipay called.");
        AlipayLogin alipayLogin = new AlipayLogin(activity);
        this.login(alipayLogin, callback);
    }

    /**
     * Goes straight to LoginService without an ILogin flow, so loginAction is left unchanged and
     * getLoginCallback does not return this callback.
     */
    public void loginByRefreshToken(String userId, String refreshToken, ILogin.LoginCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("loginByRefreshToken called.");
        this.service.loginByRefreshToken(userId, refreshToken, new LoginCallbackWrapper(callback));
    }

    /**
     * Hands the scanned code to LoginService.doAuth; no flow is recorded.
     */
    public void scanAuth(Context context, String authCode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("scanAuth called.");
        this.service.doAuth(context, authCode);
    }

    /**
     * Builds an enterprise flow from param and flag and runs it through the private login method,
     * which records it as the current flow.
     */
    public void login(Activity activity, EnterpriseLogin.Param param, boolean flag, ILogin.LoginCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("loginEnterpriseAccount called.");
        EnterpriseLogin enterpriseLogin = new EnterpriseLogin(activity, param, flag);
        this.login(enterpriseLogin, new LoginCallbackWrapper(callback));
    }

    /**
     * Marks the enterprise account keyed by cpCode as the only available CP in the session, writes
     * the session back as JSON and stores cpCode in SPSupport. Returns false and changes nothing
     * for an empty code, no stored session, a session with no enterprise accounts, or a code not
     * among them. With accounts A and B and cpCode B, A ends with availableCP false and B with
     * true.
     */
    public boolean alignCPCode(String cpCode) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean aligned = false;
        CNLog.i("alignCPCode called.");
        if (TextUtils.isEmpty(cpCode)) {
            CNLog.w("Invalid CP code.");
        } else {
            if (this.mSession == null) {
                CNLog.i("Session is null, reading from storage.");
                // Loads the stored session so that alignment also works in a fresh process before
                // any getter has run.
                this.mSession = this.readSession();
            }

            if (this.mSession == null) {
                CNLog.w("No user login.");
            } else {
                Map<String, EnterpriseSession> enterpriseAccounts = this.mSession.getEnterpriseAccounts();
                if (enterpriseAccounts != null && enterpriseAccounts.size() > 0) {
                    EnterpriseSession target = enterpriseAccounts.get(cpCode);
                    if (target != null) {
                        // Every account is cleared first so that at most one stays marked, even if
                        // a different one was aligned before.
                        for (EnterpriseSession account : enterpriseAccounts.values()) {
                            account.setAvailableCP(false);
                        }

                        target.setAvailableCP(true);

                        // A failed write is only printed; the in-memory flags and the saved code
                        // are still updated and true is returned.
                        try {
                            String json = JSON.toJSONString(this.mSession);
                            SecurityStorage.persistString(instance().getTriggerActivity(), "login_session_json", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        SPSupport.setAlignCPCode(this.mContext, cpCode);
                        aligned = true;
                    } else {
                        aligned = false;
                    }

                    if (aligned) {
                        CNLog.i("CP " + cpCode + " is aligned.");
                    }
                } else {
                    CNLog.e("Invalid session status.");
                }
            }
        }

        return aligned;
    }

    /**
     * Returns null both when nothing was ever aligned and after logout, which stores an empty
     * string.
     */
    public String alignedCPCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("alignedCPCode called.");
        String cpCode = SPSupport.getAlignCPCode(this.mContext);
        return TextUtils.isEmpty(cpCode) ? null : cpCode;
    }

    /**
     * True when a session save time exists and lies less than 48 hours in the past. When no
     * session is cached, the stored one is loaded first, and a missing primary account, missing
     * session data or empty session code gives false. A session already in memory skips those
     * checks, and only its time is tested.
     */
    public boolean isSessionValid() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean valid = false;
        CNLog.i("isSessionValid method called.");
        if (this.mSession == null) {
            this.mSession = this.readSession();
            if (this.mSession == null || this.mSession.getPrimaryAccount() == null || this.mSession.getPrimaryAccount().sessionDO == null) {
                return valid;
            }

            if (TextUtils.isEmpty(this.mSession.getPrimaryAccount().sessionDO.session_code)) {
                CNLog.w("No session code found.");
                return valid;
            }
        }

        Date sessionTime = SPSupport.getSessionTime(this.mContext);
        if (sessionTime == null) {
            CNLog.w("No session time found.");
        } else {
            // a session stays valid for 48 hours after it was stored
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sessionTime);
            // A session saved at 09:00 on day 1 expires at 09:00 on day 3: a check at 08:59 that
            // day returns true, and one at exactly 09:00 returns false because after is strict.
            calendar.add(Calendar.HOUR_OF_DAY, 48);
            if (calendar.getTime().after(new Date())) {
                valid = true;
            } else {
                CNLog.w("No session was expired.");
            }
        }

        return valid;
    }

    /**
     * Returns the cached session and reads storage only while the cache is null; the result is
     * null when nothing was ever saved.
     */
    public Session getSession() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("getSession is called.");
        if (this.mSession == null) {
            this.mSession = this.readSession();
        }

        return this.mSession;
    }

    /**
     * Authorised means the primary account's tag1 contains the text alipay:1; a missing session,
     * account, user info or an empty tag1 all give false.
     */
    public boolean isAliPayAuthorized() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("isAliPayAuthorized is called.");
        if (this.mSession == null) {
            this.mSession = this.readSession();
        }

        if (this.mSession != null && this.mSession.getPrimaryAccount() != null && this.mSession.getPrimaryAccount().userInfoDO != null) {
            String tag1 = this.mSession.getPrimaryAccount().userInfoDO.tag1;
            if (!TextUtils.isEmpty(tag1) && tag1.contains("alipay:1")) {
                CNLog.i("AliPay is Authorized.");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A session with a primary account is saved as JSON with the current time as its save time,
     * which restarts the 48-hour window checked by isSessionValid. A null session, or one with no
     * primary account, blanks the stored JSON and clears the time. In both cases the argument
     * becomes the cached session, unless storage throws; then the exception is printed and the old
     * cache stays.
     */
    public void syncSession(Session session) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("syncSession is called.");

        try {
            if (session != null && session.getPrimaryAccount() != null) {
                String json = JSON.toJSONString(session);
                SecurityStorage.persistString(instance().getTriggerActivity(), "login_session_json", json);
                SPSupport.setSessionTime(this.mContext, new Date());
                // Marks the previously aligned enterprise account on the new session object, so
                // that a fresh login keeps the CP choice; accounts that do not match are left as
                // they came.
                String cpCode = SPSupport.getAlignCPCode(this.mContext);
                if (!TextUtils.isEmpty(cpCode)) {
                    Map<String, EnterpriseSession> enterpriseAccounts = session.getEnterpriseAccounts();
                    if (enterpriseAccounts != null && enterpriseAccounts.size() > 0) {
                        EnterpriseSession target = enterpriseAccounts.get(cpCode);
                        if (target != null) {
                            target.setAvailableCP(true);
                        }
                    }
                }
            } else {
                SecurityStorage.persistString(instance().getTriggerActivity(), "login_session_json", "");
                SPSupport.setSessionTime(this.mContext, null);
            }

            this.mSession = session;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same lazy load as getSession; returns null when any link from the session to the
     * primary account to its session data is missing.
     */
    public String getRefreshToken() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("getRefreshToken is called.");
        if (this.mSession == null) {
            this.mSession = this.readSession();
        }

        return this.mSession != null && this.mSession.getPrimaryAccount() != null && this.mSession.getPrimaryAccount().sessionDO != null ? this.mSession.getPrimaryAccount().sessionDO.refresh_token : null;
    }

    /**
     * Follows the same null rules as getRefreshToken but reads session_code, which isSessionValid
     * also requires when it loads the session from storage.
     */
    public String getSessionCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("getSessionCode is called.");
        if (this.mSession == null) {
            this.mSession = this.readSession();
        }

        return this.mSession != null && this.mSession.getPrimaryAccount() != null && this.mSession.getPrimaryAccount().sessionDO != null ? this.mSession.getPrimaryAccount().sessionDO.session_code : null;
    }

    /**
     * Reads the JSON string under login_session_json and parses it into a Session. An empty
     * string, as left by logout, or a parse failure yields null. mSession is not touched, so each
     * caller decides whether to cache the result.
     */
    private Session readSession() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("readSession is called.");

        try {
            String json = SecurityStorage.getString(this.mContext, "login_session_json");
            if (!TextUtils.isEmpty(json)) {
                Session session = JSON.parseObject(json, Session.class);
                if (session != null) {
                    return session;
                }
            }
        } catch (Exception e) {
            CNLog.e("Failed to parse session.");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Records the flow before starting it, so getTriggerActivity and getLoginCallback work while
     * it runs; a null flow clears the previous one and starts nothing.
     */
    private void login(ILogin loginAction, ILogin.LoginCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("login is called.");
        this.loginAction = loginAction;
        if (loginAction != null) {
            loginAction.setCallback(new LoginCallbackWrapper(callback));
            loginAction.login();
        }

    }

    /**
     * Clears the stored session and its save time through syncSession, drops the temporary
     * enterprise session and stores an empty CP code so that alignedCPCode returns null.
     */
    public void logout() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNLog.i("logout is called.");
        this.syncSession(null);
        this.tempSession = null;
        SPSupport.setAlignCPCode(this.mContext, "");
    }

    /**
     * Ends the current flow: afterwards getLoginCallback and getTriggerActivity return null, and
     * LoginService.clearAuthCache is called.
     */
    public void finishLogin() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.loginAction = null;
        this.service.clearAuthCache();
    }

    public String getDeviceID() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.deviceID;
    }

    public String getVersion() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.version;
    }

    public EnterpriseSession getTempESession() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.tempSession;
    }

    public void setTempSession(EnterpriseSession tempSession) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.tempSession = tempSession;
    }

    /**
     * Each call builds a new UserInfoChange bound to the activity; the result comes back through
     * action rather than a return value.
     */
    public void changeMobile(Activity activity, boolean flag, Action<Session> action) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        (new UserInfoChange(activity)).changeMobile(flag, action);
    }

    /**
     * Same pattern as changeMobile, with the Boolean result delivered to action.
     */
    public void changeAliPay(Activity activity, Action<Boolean> action) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        (new UserInfoChange(activity)).changeAlipay(action);
    }

    /**
     * Null whenever no flow is running, either before the first login or after finishLogin.
     */
    public ILogin.LoginCallback getLoginCallback() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.loginAction == null ? null : this.loginAction.getCallback();
    }

    /**
     * alignCPCode and syncSession pass this activity as the context when they persist the session.
     */
    public Activity getTriggerActivity() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.loginAction == null ? null : this.loginAction.getActivity();
    }

    /**
     * Exposes the single LoginService created in the constructor, the same instance used by
     * loginByRefreshToken, scanAuth and finishLogin.
     */
    public LoginService getLoginService() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.service;
    }
}
