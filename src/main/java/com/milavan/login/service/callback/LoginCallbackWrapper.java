/*
 * Wraps a caller's login callback so that each outcome is logged and the shared LoginManager is
 * updated before the caller hears of it. Each method forwards inside a try block, so an exception
 * from syncing or from the wrapped callback is logged and does not escape. finishLogin then runs
 * at the end of all three paths.
 */
package com.milavan.login.service.callback;

import android.util.Log;

import com.milavan.login.LoginManager;
import com.milavan.login.data.Session;
import com.milavan.login.support.CNLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class LoginCallbackWrapper implements ILogin.LoginCallback {

    public static final String TAG = "LoginCallbackWrapper";

    /**
     * This may be null, in which case each method only logs, syncs where needed, and finishes the
     * login.
     */
    private ILogin.LoginCallback originCallback = null;

    public LoginCallbackWrapper(ILogin.LoginCallback originCallback) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.originCallback = originCallback;
    }

    @Override
    public void onSuccess(com.milavan.login.data.Session session) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // Only whether a session exists is logged, not its contents.
            String sessionLog = "login success, session present:" + (session != null);
            CNLog.i(sessionLog);

            // Both branches sync the session. A null session clears the locally kept session, and
            // this happens before the wrapped callback sees the result.
            if(session!=null){
                LoginManager.instance().syncSession(session);
            }else{
                LoginManager.instance().syncSession(null);  //清楚本地的session信息
            }
            if (originCallback != null) {
                originCallback.onSuccess(session);
            }
        } catch (Exception e) {
            CNLog.e(Log.getStackTraceString(e));
        }
        // This sits outside the try block, so the login is marked finished even when syncing or
        // the wrapped callback throws.
        LoginManager.instance().finishLogin();
    }

    @Override
    public void onFail(String code, String info) {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        try {
            String tlogStr = "login fail-->" + "code:" + code + "  info:" + info;
            CNLog.i(tlogStr);

            // A null code is replaced by "-1000" before forwarding, so the wrapped callback never
            // gets a null code. The log line above still shows the raw value.
            if (null == code) {
                code = "-1000";
            }
            if (originCallback != null) {
                originCallback.onFail(code, info);
            }
        } catch (Exception e) {
            CNLog.e(Log.getStackTraceString(e));
        }
        LoginManager.instance().finishLogin();
    }

    @Override
    public void onCancel() {
        if (this == null) {
            NullGuard.guard();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            CNLog.i("login cancel");
            if (originCallback != null) {
                originCallback.onCancel();
            }
        } catch (Exception e) {
            CNLog.e(Log.getStackTraceString(e));
        }
        LoginManager.instance().finishLogin();
    }
}
