package com.brivitro.account;

import android.content.Context;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.BusObject;
import com.brivitro.sso.SsoManager;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandApiClient;

import java.util.Map;

/**
 * 账号模块（zaccount）的总线对象：在线用户、账号列表、用户信息查询、SSO 地址和去登录
 */
public class AccountBusObject extends BusObject {

    /**
     * Users travel in the params map under this key (see AccountUtil).
     */
    static final String KEY_USER = "data_user";

    private static boolean webFromAddAccount;

    private static UserManager userManager() {
        return ManagerContainer.get(UserManager.class);
    }

    private static Object param(Object params, String key) {
        return params instanceof Map ? ((Map<?, ?>) params).get(key) : null;
    }

    @Override
    public Object doDataEvent(Context context, String path, Object params) {
        switch (path) {
            case "zaccount/sync/getOnlineUser":
                return userManager().getOnLineUser();
            case "zaccount/sync/getAllUser":
                return userManager().getAllUser();
            case "zaccount/sync/initAccount":
                userManager().checkUserInfo();
                return userManager().hasLogin();
            case "zaccount/sync/switchSsoUrl": {
                Object url = param(params, "_data");
                if (url instanceof String) {
                    if (Boolean.TRUE.equals(param(params, "isCloud"))) {
                        SsoManager.getInstance().switchToCloud((String) url);
                    } else {
                        SsoManager.getInstance().switchToLine((String) url);
                    }
                }
                return SsoManager.getInstance().isAuthorized();
            }
            case "zaccount/sync/setWebFromAddAccountTAG":
                webFromAddAccount = Boolean.TRUE.equals(params instanceof Boolean ? params : param(params, "_data"));
                return webFromAddAccount;
            case "zaccount/sync/isWebFromAddAccount":
                return webFromAddAccount;
            case "zaccount/sync/toLogin":
                userManager().doLogin();
                return Boolean.TRUE;
            default:
                return super.doDataEvent(context, path, params);
        }
    }

    @Override
    public void doAsyncEvent(Context context, String path, final AsyncCallResultListener listener, Object params) {
        switch (path) {
            case "zaccount/async/addUser": {
                User user = (User) param(params, KEY_USER);
                userManager().addUser(user);
                if (listener != null) {
                    listener.onSuccess(user);
                }
                break;
            }
            case "zaccount/async/updateUser": {
                User user = (User) param(params, KEY_USER);
                userManager().updateOnLineUser(user);
                if (listener != null) {
                    listener.onSuccess(user);
                }
                break;
            }
            case "zaccount/async/queryUserInfo":
                // 用服务端的用户信息更新在线用户
                userManager().updateOnLineUser(new ICallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        if (listener != null) {
                            listener.onSuccess(userManager().getOnLineUser());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (listener != null) {
                            listener.onFail(-1, error);
                        }
                    }
                });
                break;
            case "zaccount/async/queryUserInfoFromBaoHe":
                queryUserInfoFromBaoHe(params, listener);
                break;
            default:
                super.doAsyncEvent(context, path, listener, params);
        }
    }

    /**
     * 宝盒带来的 token：查询用户信息，保存为在线用户
     */
    private void queryUserInfoFromBaoHe(Object params, final AsyncCallResultListener listener) {
        final String openId = (String) param(params, "openId");
        final String token = (String) param(params, "token");
        final String refreshToken = (String) param(params, "refreshToken");
        HandApiClient.getInstance().getUserInfo(openId, token, new NetCallback<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                if (response == null || !response.isStatus() || response.getResult() == null) {
                    if (listener != null) {
                        listener.onFail(-1, response == null ? null : response.getMessage());
                    }
                    return;
                }
                User user = response.getResult();
                user.setToken(token);
                user.setOpenId(openId);
                user.setRefreshToken(refreshToken);
                userManager().addUser(user);
                if (listener != null) {
                    listener.onSuccess(user);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (listener != null) {
                    listener.onFail(errorCode, message);
                }
            }
        });
    }
}
