/*
 * Keeps one process-wide instance that reads the logged-in user's tokens into an SsoInfoEntity and
 * refreshes them through SsoManager. refreshToken runs under the instance lock. A caller whose old
 * refresh token no longer equals the stored one gets the stored tokens back without a network
 * call, so several callers holding the same stale token cause one refresh. Before refreshing, the
 * SSO client is moved to the cloud or line URL matching the stored cloud flag. Every failure path
 * calls forceLogout, which clears cloud state and logs out and restarts login only when
 * setLogoutOnRefreshFail(true) was set.
 */
package com.brivitro.ztohand.net;

import android.text.TextUtils;

import com.brivitro.base.net.ZTONet;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.cloudswitch.CloudConfig;
import com.brivitro.sso.SsoManager;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.telrovik.RecordLogger;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import java.util.Date;

import retrofit2.Response;

/**
 * sso会话管理器
 */
public class SsoSessionManager {

    private static SsoSessionManager instance;

    /**
     * One-shot: consumed and reset by the next forceLogout.
     */
    private boolean logoutOnRefreshFail;
    public static SsoSessionManager getInstance() {
        // Every call takes the class lock, so instance is created once even under concurrent first
        // use.
        synchronized (SsoSessionManager.class) {
            if (instance == null) {
                instance = new SsoSessionManager();
            }
            return instance;
        }
    }


    private SsoManager ssoClient;
    private UserManager userManager;


    private SsoSessionManager() {
        ssoClient = SsoManager.getInstance();
        userManager = ManagerContainer.get(UserManager.class);
    }


    /**
     * 获取当前的登录信息
     */
    public SsoInfoEntity getSsoInfo() {
        SsoInfoEntity ssoInfo;
        // Step 1: 判断是否已登录
        boolean hasLogin = userManager.hasLogin();
        // Reading the session can itself trigger forceLogout; callers must handle a null result.
        if (!hasLogin) {
            RecordLogger.record(this.getClass().getName(), "退出登录", "", new Date(), new Date(), "无登录信息，获取token失败，退出登录。本地sso环境是否在云上--" + ssoClient.isAuthorized());
            UMLogEvent.onEvent("count_logout_by_empty_user");
            forceLogout();

            return null;
        }

        User user = userManager.getOnLineUser();

        // A user record with no access token is treated the same as no login.
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            RecordLogger.record(this.getClass().getName(), "退出登录", "", new Date(), new Date(), "无用户信息，获取token失败，退出登录。本地sso环境是否在云上--" + ssoClient.isAuthorized() + "  user--" + JsonUtil.toJson(user));

            UMLogEvent.onEvent("count_logout_by_empty_user");
            forceLogout();

            return null;
        }

        ssoInfo = new SsoInfoEntity();
        ssoInfo.setAccess_token(user.getToken());
        ssoInfo.setOpenid(user.getOpenId());
        ssoInfo.setRefresh_token(user.getRefreshToken());
        return ssoInfo;
    }


    /**
     * 刷新授权
     */
    public SsoInfoEntity refreshToken(SsoInfoEntity oldToken) {
        // getSsoInfo and forceLogout also lock on this; Java monitors are reentrant, so calling
        // them here cannot deadlock.
        synchronized (this) {
            // 如果缓存里面的refreshToken不等于oldToken的，直接返回缓存里面的token
            SsoInfoEntity cacheAccessToken = getSsoInfo();
            // A refresh is attempted when any token is null or the stored refresh token still
            // equals the caller's. For example, two calls holding R: the first refreshes and
            // stores R2, the second sees R2 ≠ R and returns the stored tokens.
            if (oldToken == null || cacheAccessToken == null || cacheAccessToken.getRefresh_token() == null || cacheAccessToken.getRefresh_token().equals(oldToken.getRefresh_token())) {
                String excMsg = "";
                try {
                    syncCloudEnvironment();
                    RecordLogger.record(this.getClass().getName(), "刷新token", "", new Date(), new Date(), "刷新token开始,是否在云--" + ssoClient.isAuthorized() + buildTokenLog(oldToken));
                    // A null oldToken sends an empty refresh token.
                    String oldRefreshToken = oldToken == null ? "" : oldToken.getRefresh_token();
                    Response<SsoInfoEntity> responseMsg = ssoClient.refreshToken(oldRefreshToken);
                    excMsg = responseMsg == null ? "" : responseMsg.code() + " " + JsonUtil.toJson(responseMsg.body());
                    RecordLogger.record(this.getClass().getName(), "刷新token", "", new Date(), new Date(), "刷新token返回，" + buildTokenLog(oldToken) + "--返回信息--" + excMsg);
                    // Success needs a 2xx response and a non-empty access token; updateToken
                    // stores them so later getSsoInfo calls see the new values.
                    if (responseMsg != null && responseMsg.isSuccessful()) {
                        cacheAccessToken = responseMsg.body();
                        if (cacheAccessToken != null && !TextUtils.isEmpty(cacheAccessToken.getAccess_token())) {
                            userManager.updateToken(cacheAccessToken.getAccess_token(), cacheAccessToken.getOpenid(), cacheAccessToken.getRefresh_token());
                            return cacheAccessToken;
                        }
                    }
                } catch (Exception e) {
                    // The exception text is appended to the response summary for the logout log
                    // line.
                    excMsg += "  exception:";
                    excMsg += e != null ? e.getMessage() : "";

                    e.printStackTrace();
                }


                // Reached on a failed response, an empty access token or an exception.
                RecordLogger.record(this.getClass().getName(), "退出登录", "", new Date(), new Date(), "刷新token失败，退出登录。是否云上--" + ssoClient.isAuthorized() + buildTokenLog(oldToken) + "--excMsg--" + excMsg);
                UMLogEvent.onEvent("count_refresh_token_error");
                forceLogout();

                return null;
            } else {
                System.out.println("======1111===并发请求===token已刷新，直接返回=====");
                return cacheAccessToken;
            }
        }
    }

    /**
     * 同步本地SSO环境与APP当前的云/非云环境
     */
    private void syncCloudEnvironment() {
        boolean isCurOnCloud = ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD");
        // Switches only on a mismatch between the stored flag and the client's current state.
        if (isCurOnCloud && !ssoClient.isAuthorized()) {
            ssoClient.switchToCloud(CloudConfig.getSsoUrl());
        } else if (!isCurOnCloud && ssoClient.isAuthorized()) {
            ssoClient.switchToLine(LineSwitchManager.getInstance().getLineSsoUrl());
        }
    }

    /**
     * 退出登录
     */
    private void forceLogout() {
        synchronized (this) {
            // Cloud state is cleared on every call, even when no logout follows.
            CloudConfig.clearCloudState();
            if (logoutOnRefreshFail) {
                // Reset before logging out, so a later failure does not log out again unless the
                // flag is set anew.
                logoutOnRefreshFail = false;
                ZTONet.cancelAll();
                userManager.logout();
                userManager.doLogin();
            }
        }
    }

    /**
     * 在处理refreshToken失败之后退出登录，默认不退出登录
     */
    public void setLogoutOnRefreshFail(boolean logoutOnRefreshFail) {
        this.logoutOnRefreshFail = logoutOnRefreshFail;
    }


    private String buildTokenLog(SsoInfoEntity oldToken) {
        StringBuffer sb = new StringBuffer();
        sb.append("---requestDeviceId--" + Util.getAndroidId());
        sb.append("---refreshToken---" + (oldToken == null ? "" : maskToken(oldToken.getRefresh_token())));
        return sb.toString();
    }

    // 日志中只保留token末尾4位
    private static String maskToken(String token) {
        // Null or up to 4 characters gives "****"; "abcdef12" gives "****ef12".
        if (token == null || token.length() <= 4) {
            return "****";
        }
        return "****" + token.substring(token.length() - 4);
    }
}
