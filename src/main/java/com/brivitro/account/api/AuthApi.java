package com.brivitro.account.api;

import com.brivitro.account.auth.ApiResponse;
import com.brivitro.account.auth.ApiTask;
import com.brivitro.account.bean.AuthRequest;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.user.data.AuthResponse;

/**
 * 授权登录：为其他系统申请 accessToken（AUTHORIZE_LOGIN）
 */
public class AuthApi {

    public static void requestAccessToken(AuthRequest request, final ApiTask.OnPostExecuteListener<ApiResponse<String>> listener) {
        com.brivitro.ztohand.user.data.AuthRequest body = new com.brivitro.ztohand.user.data.AuthRequest();
        body.setSystemCode(request.getSystemCode());
        body.setToken(request.getToken());
        HandApiClient.getInstance().authorizeLogin(body, new NetCallback<Response<AuthResponse>>() {
            @Override
            public void onSuccess(Response<AuthResponse> response) {
                boolean ok = response != null && response.isStatus() && response.getResult() != null;
                listener.onPostExecute(new ApiResponse<>(ok, ok ? response.getResult().getAccessToken() : null,
                        response == null ? null : response.getMessage()));
            }

            @Override
            public void onFail(int errorCode, String message) {
                listener.onPostExecute(new ApiResponse<String>(false, null, message));
            }
        });
    }
}
