package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.response.RankResponse;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.web.hybrid.StringResponseHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

/**
 * 快递员成长：本月综合排名；今日实名寄件记录；以及离线 H5 包的版本配置
 */
public class RankApi extends HandRequestApi {

    public static final String ACTION_QUERY_COURIER_RANK = "QUERY_COURIER_RANK";
    public static final String ACTION_REAL_NAME_RECORD = "REAL_NAME_RECORD";

    public static void queryRank(NetCallback<Response<RankResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_COURIER_RANK, "{}"), callback);
    }

    /**
     * 今日实名记录（RealNameRecordResponse：总数、失败数、本页记录），page 从 1 起，keyword 为单号或手机号，可空
     */
    public void queryRealNameRecord(int page, String keyword, NetCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("keyword", keyword == null ? "" : keyword);
        ZTONet.client().request(URL, formRequest(ACTION_REAL_NAME_RECORD, toJson(map)), callback);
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
