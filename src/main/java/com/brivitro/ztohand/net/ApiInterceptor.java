package com.brivitro.ztohand.net;

import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口的登录态：请求带上在线用户的 X-Token / X-OpenId（调用方已带的不改）；服务端回 401（登录过期）时
 * 刷新一次 token 再重发，刷新失败由 SsoSessionManager 处理（按设置退出登录）。
 */
public class ApiInterceptor implements Interceptor {

    private static final int HTTP_UNAUTHORIZED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserManager userManager = ManagerContainer.get(UserManager.class);
        User user = userManager != null && userManager.hasLogin() ? userManager.getOnLineUser() : null;
        if (user == null || user.getToken() == null || request.header("X-Token") != null) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(withToken(request, user.getToken(), user.getOpenId()));
        if (response.code() != HTTP_UNAUTHORIZED) {
            return response;
        }
        SsoInfoEntity old = new SsoInfoEntity();
        old.setAccess_token(user.getToken());
        old.setOpenid(user.getOpenId());
        old.setRefresh_token(user.getRefreshToken());
        SsoInfoEntity fresh = SsoSessionManager.getInstance().refreshToken(old);
        if (fresh == null || fresh.getAccess_token() == null) {
            return response;
        }
        response.close();
        return chain.proceed(withToken(request, fresh.getAccess_token(), fresh.getOpenid()));
    }

    private static Request withToken(Request request, String token, String openId) {
        return request.newBuilder()
                .header("X-Token", token)
                .header("X-OpenId", openId == null ? "" : openId)
                .build();
    }
}
