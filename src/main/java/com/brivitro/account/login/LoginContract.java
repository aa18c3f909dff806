package com.brivitro.account.login;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.sso.entity.SsoInfoEntity;

/**
 * Pairs the login presenter with the view it drives.
 */
public interface LoginContract {

    interface LoginPresenter extends IBasePresenter {
        void login(String username, String password, String checkCode);
        void loginWithSso(SsoInfoEntity ssoInfoEntity);
    }

    interface LoginView extends IBaseView {
        void onLoginSuccess();
        void onAddAccountSuccess();
        void showError(String error);
        /**
         * The account is unknown to the server: offers its registration page.
         */
        void showMessage(String message);
        /**
         * Offers to log in again with the same account and password.
         */
        void showMessageWithAction(String message, String userCode, String password);
        void showAccountChooser(String userCode, String pwd, SsoInfoEntity ssoInfoEntity);
        void finishView();
        boolean isLogin();
    }
}
