package com.dortanex.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.common.log.CRLog;
import com.common.tool.AndroidTools;

import org.json.JSONException;
import org.json.JSONObject;

import SendCmd.CmdError;

/**
 * 登录呼叫服务器：经命令通道发 login/logout，结果以 onLoginSuccess / onLoginFail 通知（主线程）。
 * 网络类型变化时（{@link NetworkChangeReceiver}）已登录的重新登录，让服务器拿到新的连接。
 */
class Login {

    private static final String TAG = "Login";

    private static Login mInstance;

    private final DortaNexEventHandler mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mNetworkType;
    private String mUsername;
    private String mPassword;
    private volatile boolean mLogin;

    private Login(DortaNexEventHandler callback, Context context) {
        mCallback = callback;
        mNetworkType = AndroidTools.getNetworkType(context);
        context.registerReceiver(new NetworkChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static synchronized void createInstance(DortaNexEventHandler callback, Context context) {
        if (mInstance == null) {
            mInstance = new Login(callback, context);
        }
    }

    static synchronized Login getInstance() {
        return mInstance;
    }

    boolean isLogin() {
        return mLogin;
    }

    String getUsername() {
        return mUsername;
    }

    void login(String username, String password) {
        mUsername = username;
        mPassword = password;
        JSONObject cmd = new JSONObject();
        try {
            cmd.put("cmd", "login");
            cmd.put("user", username);
            cmd.put("password", password == null ? "" : password);
            cmd.put("identity", CmdImpl.getInstance().getIdentity());
            cmd.put("device", DortaNex.getInstance().getDeviceID());
            cmd.put("version", DortaNex.GetDortaNexSDKVer());
        } catch (JSONException e) {
            CRLog.e(TAG, e);
        }
        CmdImpl.getInstance().sendCmd(cmd.toString(), new CmdImpl.CmdCallback() {
            @Override
            public void onResponse(String response) {
                CRLog.i(TAG, "login success user:" + mUsername);
                mLogin = true;
                mMainHandler.post(mCallback::onLoginSuccess);
            }

            @Override
            public void onException(Exception e) {
                mLogin = false;
                final SVSDK_ERR_DEF err = e instanceof CmdError ? SVSDK_ERR_DEF.valueOf(((CmdError) e).code) : SVSDK_ERR_DEF.NET_ERR;
                CRLog.w(TAG, "login fail:" + err + " " + e);
                mMainHandler.post(() -> mCallback.onLoginFail(err));
            }
        });
    }

    /**
     * 登出；force 为 true 时不等服务器应答就当作已登出
     */
    void logout(boolean force) {
        if (!mLogin && !force) {
            return;
        }
        mLogin = false;
        JSONObject cmd = new JSONObject();
        try {
            cmd.put("cmd", "logout");
            cmd.put("user", mUsername);
        } catch (JSONException e) {
            CRLog.e(TAG, e);
        }
        CmdImpl.getInstance().sendCmd(cmd.toString(), new CmdImpl.CmdCallback() {
            @Override
            public void onResponse(String response) {
                CRLog.i(TAG, "logout user:" + mUsername);
            }

            @Override
            public void onException(Exception e) {
                CRLog.w(TAG, "logout fail:" + e);
            }
        });
    }

    static int getNetworkType(Login login) {
        return login.mNetworkType;
    }

    static void setNetworkType(Login login, int networkType) {
        login.mNetworkType = networkType;
    }

    /**
     * 已登录时用原账号重新登录
     */
    static void refreshLogin(Login login) {
        if (login.mLogin && login.mUsername != null) {
            login.login(login.mUsername, login.mPassword);
        }
    }
}
