/*
 * Completes a sign-in by fetching user info for an openId and account. It builds a User from the
 * response plus the caller's account and salt. When the response's app flag is true, it copies the
 * SSO tokens onto that user, stores it through UserManager and reports success to the SplashView;
 * otherwise it reports failure. checkUserData runs after each successful response and logs an
 * analytics event when UserManager has no online user.
 */
package com.brivitro.ztohand.splash;

import com.evrovel.zto.sys.R;
import com.brivitro.base.http.BaseSubscriber;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashPresenter {

    public SplashPresenter(IBaseView view) {
        this.userManager = ManagerContainer.get(UserManager.class);
        // The view must implement SplashView; any other IBaseView fails this cast at construction.
        this.view = (SplashView) view;
    }

    /**
     * 保存登录信息
     */
    final void saveLoginInfo(User user, SsoInfoEntity ssoInfo) {
        // The tokens and openid come from the SSO part of the response, and they are set before
        // addUser so the stored user already carries them.
        user.setToken(ssoInfo.getAccess_token());
        user.setOpenId(ssoInfo.getOpenid());
        user.setRefreshToken(ssoInfo.getRefresh_token());

        userManager.addUser(user);
        view.onLoginSuccess();
    }

    /**
     * 获取userInfo接口的信息
     */
    public void login(String ssoAccount, String openId, String salt) {
        // This shows progress; nothing in this class hides it.
        view.showProgress(R.string.logining);
        HandApiClient.getInstance().getUserInfo(openId, ssoAccount, new BaseSubscriber<UserInfoEntity>((IBaseView) null) {

            @Override
            public void onSuccess(UserInfoEntity data) {
                // This check runs before the new user is saved, so it sees the online user as it
                // was before this login.
                checkUserData();
                User user = new User();

                user.setCode(data.getCode());//登录账号或工号
                user.setSalt(salt);
                user.setLoginName(ssoAccount);//用户登录名

                boolean appFlag = data.getAppFlag();

                // A false app flag reports failure without storing the user or its tokens.
                if (appFlag == false) {
                    view.onLoginFailed();
                } else {
                    saveLoginInfo(user, data.getSso());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.onLoginFailed();
            }
        });
        // A second identical request only re-runs the data check. The login's result comes from
        // the first request alone, so this one's failure is not reported to the view.
        HandApiClient.getInstance().getUserInfo(openId, ssoAccount, new BaseSubscriber<UserInfoEntity>((IBaseView) null) {

            @Override
            public void onSuccess(UserInfoEntity data) {
                checkUserData();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        });
    }

    final void checkUserData() {
        // Only a missing online user triggers the report; its message records whether the full
        // user list is empty.
        if (userManager.getOnLineUser() == null) {
            List<User> allUsers = userManager.getAllUser();
            // 上报用户数据异常
            Map map = new HashMap();
            map.put("save_data_error", "login from BAOHE,save data error, allUsers null--" + CollectionUtil.isEmpty(allUsers));
            UMLogEvent.onEvent("count_db_user_error", map);
        }
    }

    /**
     * Login outcome callbacks; exactly one of them is called for each response to the first
     * user-info request.
     */
    public interface SplashView extends IBaseView {
        void onLoginSuccess();
        void onLoginFailed();
    }

    private UserManager userManager;
    SplashView view;

}
