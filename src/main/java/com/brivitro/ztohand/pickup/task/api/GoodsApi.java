package com.brivitro.ztohand.pickup.task.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.QueryGustTypeRequest;

/**
 * Goods-editing lookups: whether the sender is a monthly-settlement customer (QUERY_GUST_TYPE),
 * answered as text ("true" / "false"); nothing arrives on failure.
 */
public final class GoodsApi {

    public interface OnResultListener {
        void onResult(String resultData);
    }

    private GoodsApi() {
    }

    public static void queryCustomerType(QueryGustTypeRequest request, OnResultListener listener) {
        PickupTaskApi.queryGustType(request, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (listener != null && response.isStatus()) {
                    listener.onResult(response.getResult());
                }
            }
        });
    }
}
