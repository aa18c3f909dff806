package com.brivitro.ztohand.splash;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.main.MainNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页的登录：外部应用带着授权（ztozzt 链接里的 access_token、openid、refresh_token）拉起时，
 * 由账号模块用授权查询并保存在线用户，成功后进入首页。
 */
public class LoginPresenter {

    public interface LoginView extends IBaseView {
        /**
         * 启动流程结束，进入首页
         */
        void onAdFinished();

        /**
         * 退出启动页
         */
        void onExit();
    }

    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * 以外部授权登录；授权无效时按未带授权处理（已登录进首页，否则去登录）
     */
    public void loginWithToken(String accessToken, String openId, String refreshToken) {
        view.showProgress("登录中...");
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", accessToken);
        params.put("refreshToken", refreshToken);
        ZBus.asyncCallData(null, "zaccount/async/queryUserInfoFromBaoHe", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                view.dismiss();
                view.onAdFinished();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                view.dismiss();
                if (msg != null) {
                    view.toast(msg);
                }
                MainNavigator.navigate();
            }
        }, params);
    }
}
