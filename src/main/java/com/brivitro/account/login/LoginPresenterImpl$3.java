/*
 * Handles the user-profile reply requested by loginWithSso. A successful reply with status code
 * "0" and a user passes that user and the kept SSO tokens to persistUser through access$3600.
 * Every other outcome ends the session and shows a message, with codes S20 and S21 going to
 * showMessage instead of showError.
 */
package com.brivitro.account.login;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;

/**
 * Keeps the SSO info it was built with, available alongside whichever response or failure arrives.
 */
class LoginPresenterImpl$3 implements NetCallback<Response<User>> {
    private static final String STRING_TABLE = "MA==~UzIw~UzIx~55m75b2V6ZSZ6K+v~";

    final LoginPresenterImpl presenter;
    final SsoInfoEntity info;

    LoginPresenterImpl$3(LoginPresenterImpl presenter, SsoInfoEntity info) {
        this.presenter = presenter;
        this.info = info;
    }

    /**
     * The response is typed to User, while onSuccess takes a plain Object.
     */
    public void onResponse(Response<User> response) {
        // All four checks must pass; for example, status true with code "S20" falls through to the
        // failure branch below.
        if (response != null && response.isStatus() && "0".equals(response.getStatusCode()) && response.getResult() != null) {
            LoginPresenterImpl.access$3600(presenter, response.getResult(), info);
            return;
        }
        // Only the failure path clears the session here; on success persistUser decides when it
        // ends.
        LoginPresenterImpl.access$3900(presenter);
        String code = response == null ? null : response.getStatusCode();
        // A null response and an empty message both fall back to the fixed text.
        String message = response == null || TextUtils.isEmpty(response.getMessage()) ? "登录错误" : response.getMessage();
        if ("S20".equals(code) || "S21".equals(code)) {
            // 账号未注册/未开通：提示去注册
            presenter.loginView.showMessage(message);
        } else {
            presenter.loginView.showError(message);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        LoginPresenterImpl.access$3900(presenter);
        presenter.loginView.showError(TextUtils.isEmpty(msg) ? "登录错误" : msg);
    }

    @Override
    public void onSuccess(Response<User> result) {
        onResponse(result);
    }
}
