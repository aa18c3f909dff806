package com.brivitro.ztohand.user.login;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Pairs the login presenter with the view it drives.
 */
public interface LoginContract {

    interface LoginPresenter extends IBasePresenter {
        void login(String username, String password, String checkCode);
        void onSsoInfoLoaded(SsoInfoEntity ssoInfoEntity);
    }

    interface LoginView extends IBaseView {
        void showLoginSuccess(String userName, String passWord, SsoInfoEntity info);
        void showError(String error);
        void displayProgress();
        void dismissProgress();
        void showSmsError(String errorInfo);
        void onSmsSent();
        /**
         * Carries the same three values the SMS screen keeps as fields: phone number, token and
         * SMS code.
         */
        void showCheckResult(String phoneNumber, String token, String smsCode);
    }
}
