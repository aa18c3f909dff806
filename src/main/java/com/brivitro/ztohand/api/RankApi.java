package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.RankResponse;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.web.hybrid.StringResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

/**
 * 快递员成长：本月综合排名；以及离线 H5 包的版本配置
 */
public class RankApi extends HandRequestApi {

    public static final String ACTION_QUERY_COURIER_RANK = "QUERY_COURIER_RANK";

    public static void queryRank(NetCallback<Response<RankResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_COURIER_RANK, "{}"), callback);
    }

    /**
     * 取 env 环境的离线包配置，原样交给 handler（失败时不回调）
     */
    public static void checkHybridUpdate(final StringResponseHandler handler, String env) {
        Request request = new Request.Builder()
                .url(AppConfig.getInstance().getBaseUrl() + "hybrid/config?env=" + encodeUrl(env))
                .build();
        ZTONet.client().getOkhttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                handler.onSuccess(response);
            }
        });
    }
}
