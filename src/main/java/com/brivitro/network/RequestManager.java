package com.brivitro.network;

import com.brivitro.base.net.ZTONet;
import com.brivitro.network.callback.ResponseCallback;

/**
 * 新接口的请求入口，请求由 ZTONet 的客户端发出
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public <T> void request(String url, String body, ResponseCallback<T> callback) {
        ZTONet.client().request(url, body, callback);
    }

    /**
     * isGet：请求体里的字段作为查询参数 GET
     */
    public <T> void request(String url, String body, ResponseCallback<T> callback, boolean isGet) {
        if (isGet) {
            ZTONet.client().get(url, body, callback);
        } else {
            ZTONet.client().request(url, body, callback);
        }
    }

    public <T> void requestJson(String url, String body, ResponseCallback<T> callback) {
        ZTONet.client().requestWithJson(url, body, callback);
    }

    /**
     * 取消进行中的请求（切换账号、重新登录时）
     */
    public static void reset() {
        ZTONet.cancelAll();
    }
}
