/*
 * Receives the outcome of one username/password SSO login that the presenter started, and routes
 * it. On success it fetches the user profile through loginWithSso. A device-verification result
 * opens the SMS screen. Errors end the session before a message is shown. Every branch except
 * success first calls access$3900, which resets the presenter's loggingIn flag and dismisses
 * progress.
 */
package com.brivitro.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.sso.SsoManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.cloudswitch.CloudConfig;

import com.brivitro.sso.SsoAuthListener;
import com.brivitro.account.bean.SsoErrorEntity;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Keeps the username, password and code passed to login, so they outlive that call; the password
 * stays in memory while this listener is held.
 */
class LoginPresenterImpl$1 implements SsoAuthListener {
    private static final String STRING_TABLE = "~cGFzc3dvcmQ=~dXNlckNvZGU=~5py65oi/5a6V5LqG77yM55m75b2V6LWw5LqR6ZmN57qnIOS6kSBTU08gVVJMLS0t~5py65oi/5a6V5LqG77yM55m75b2V6LWw5LqR6ZmN57qn5aSx6LSl77yM5LqRIFNTTyBVUkwtLS0=~55m75b2V~";
    final LoginPresenterImpl val$presenter;
    final String val$username;
    final String val$password;
    final String val$code;

    LoginPresenterImpl$1(LoginPresenterImpl loginPresenterImpl, String username, String password, String code) {
        this.val$presenter = loginPresenterImpl;
        this.val$username = username;
        this.val$password = password;
        this.val$code = code;
    }

    @Override
    public void onError(SsoErrorEntity error) {
        SsoManager ssoManager = SsoManager.getInstance();
        // The session must be cleared before the retry below, because login() returns at once
        // while loggingIn is true, and the second attempt would then do nothing.
        LoginPresenterImpl.access$3900(val$presenter);
        if (!ssoManager.isAuthorized()) {
            // 机房不可用时切到云上 SSO 再登录一次
            String cloudUrl = CloudConfig.getSsoUrl();
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", "登录", "机房宕了，登录走云降级 云 SSO URL---" + cloudUrl);
            ssoManager.switchToCloud(cloudUrl);
            // Records in shared settings that the cloud SSO URL is now the one in use.
            ShareManager.getInstance().putBoolean("KEY_IS_CUR_ON_CLOUD", true);
            // Retries with the three values kept at construction, so the second attempt gets a new
            // listener of this class.
            val$presenter.login(val$username, val$password, val$code);
        } else {
            OpRecordUntil.eventRecord("LOG_TYPE_INFO", "登录", "机房宕了，登录走云降级失败，云 SSO URL---" + ssoManager.getServerUrl());
            val$presenter.loginView.showError(error.getError_description());
        }
    }

    @Override
    public void onLoginFailed(SsoInfoEntity ssoInfo) {
        // 新设备等需要短信验证：验证通过后结果经 onActivityResult(1001) 回到登录页
        LoginPresenterImpl.access$3900(val$presenter);
        // Only the account and password are passed to the SMS screen, so it can hand them back
        // with its result; the code field is not passed.
        Activity activity = val$presenter.loginView.obtainActivity();
        Intent intent = new Intent(activity, LoginSmsActivity.class);
        intent.putExtra("userCode", val$username);
        intent.putExtra("password", val$password);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void onSuccess(SsoInfoEntity ssoInfo, SsoErrorEntity error) {
        // Success leaves the session open: loginWithSso sets loggingIn again and keeps a progress
        // dialog up while the profile is fetched.
        val$presenter.loginWithSso(ssoInfo);
    }

    @Override
    public void onFailure(SsoErrorEntity error) {
        LoginPresenterImpl.access$3900(val$presenter);
        // A null or empty description falls back to getMessage().
        val$presenter.loginView.showError(TextUtils.isEmpty(error.getError_description()) ? error.getMessage() : error.getError_description());
    }
}
