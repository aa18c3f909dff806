package com.brivitro.base.net;

import okhttp3.OkHttpClient;

/**
 * 网络入口：ZTONet.init(okHttpClient) 一次，之后 ZTONet.client().request(url, 请求体, 回调)。
 * url 由调用方给出（如 HandRequestApi.URL，由设置决定指向哪台服务器）。
 */
public class ZTONet {
    private static BaseNetClient client;

    /**
     * 返回原文的回调
     */
    public interface Callback extends BaseNetClient.Callback {
    }

    private ZTONet() {
    }

    public static synchronized void init(OkHttpClient okHttpClient) {
        client = new BaseNetClient(okHttpClient);
    }

    /**
     * 未 init 时用默认的 OkHttpClient
     */
    public static synchronized BaseNetClient client() {
        if (client == null) {
            client = new BaseNetClient(new OkHttpClient());
        }
        return client;
    }

    public static void cancelAll() {
        if (client != null) {
            client.cancelAll();
        }
    }
}
