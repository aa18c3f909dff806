package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.HotFixRequest;
import com.brivitro.ztohand.api.entity.response.HotFixResponse;

/**
 * 网关接口：热修复差异包的灰度与校验信息。
 * 调用方的回调不带类型，这里按接口的返回类型解析后原样转交。
 */
public class ApiClient extends HandRequestApi {

    public static final String ACTION_HOT_FIX = "HOT_FIX_INFO";

    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * 按工号、网点与省市查询热修复差异包信息：Response&lt;HotFixResponse&gt;
     */
    public void getHotFix(HotFixRequest request, NetCallback callback) {
        ZTONet.client().request(URL, formRequest(ACTION_HOT_FIX, toJson(request)),
                new Forward<Response<HotFixResponse>>(callback) {
                });
    }

    /**
     * 按 T 解析，结果交给调用方的回调
     */
    private abstract static class Forward<T> implements NetCallback<T> {
        private final NetCallback callback;

        Forward(NetCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T data) {
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onFail(int errorCode, String message) {
            if (callback != null) {
                callback.onFail(errorCode, message);
            }
        }
    }
}
