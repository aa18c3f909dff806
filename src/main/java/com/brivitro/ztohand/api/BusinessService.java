package com.brivitro.ztohand.api;

import com.brivitro.base.net.ZTONet;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.api.entity.request.TmpTokenRequest;
import com.brivitro.ztohand.api.entity.response.BusinessResponse;
import com.brivitro.ztohand.api.entity.response.TmpTokenResponse;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 业务服务（同步请求，在工作线程调用）：JSON 发往 host/接口名，经网关的签名客户端发出，返回 BusinessResponse
 */
public class BusinessService {

    public static final String ACTION_GET_TMP_TOKEN = "GET_TMP_TOKEN";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final BusinessService instance = new BusinessService();

    public static BusinessService getInstances() {
        return instance;
    }

    /**
     * 名片打印用的临时 token
     */
    public BusinessResponse<TmpTokenResponse> getTmpToken(TmpTokenRequest request) throws IOException {
        return post(ACTION_GET_TMP_TOKEN, request, new TypeToken<BusinessResponse<TmpTokenResponse>>() {
        }.getType());
    }

    private <T> T post(String action, Object request, Type type) throws IOException {
        Request httpRequest = new Request.Builder()
                .url(HandRequestApi.getNewRequestUrl(action))
                .post(RequestBody.create(JSON, JsonUtil.toJson(request)))
                .build();
        try (okhttp3.Response response = ZTONet.client().getOkhttp().newCall(httpRequest).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return JsonUtil.getGson().fromJson(response.body().string(), type);
        }
    }
}
