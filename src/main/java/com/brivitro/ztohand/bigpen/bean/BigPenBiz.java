package com.brivitro.ztohand.bigpen.bean;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.bigpen.bean.net.request.ReqBpQueryBean;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;

/**
 * 大头笔/报价/时效查询（BIG_PEN_PRICE_QUERY）
 */
public class BigPenBiz {

    public static final String ACTION_BIG_PEN_PRICE_QUERY = "BIG_PEN_PRICE_QUERY";

    /**
     * 结果是 Response&lt;RspBpQueryBean&gt;，交给 callback
     */
    public static void bigPenQueryRequest_Hour(ReqBpQueryBean request, final NetCallback callback) {
        HandRequestApi.toNewRequest(ACTION_BIG_PEN_PRICE_QUERY, HandRequestApi.toJson(request),
                new NetCallback<Response<RspBpQueryBean>>() {
                    @Override
                    public void onSuccess(Response<RspBpQueryBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }
}
