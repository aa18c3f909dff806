package com.brivitro.ztohand.pickup.api;

import com.brivitro.base.net.NetworkObserver;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.api.HttpClient;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.response.OrderDetail;
import com.brivitro.ztohand.api.entity.response.OrderDetailBean;
import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;

/**
 * 揽件入口的共用状态（最近一次揽件操作的来源与方式，各页面在发起前设置）与揽件详情查询
 */
public class PickupApi {

    /** 揽件方式：4 先存后打（打印后不更新寄件人），5 先存后打，6 快速打印 */
    public static int pickupType;
    /** 列表操作方式：4 揽件，6 打印并揽件 */
    public static int operationType;
    /** 订单来源：9 两小时订单 */
    public static int sourceType;
    /** 录单入口：2 打印结果页的“再打一单” */
    public static int entryType;

    /**
     * 只关心成功与否的回调
     */
    public interface Callback {
        void onSuccess(Object data);

        void onFailure(String message);
    }

    /**
     * 揽件记录详情（按运单号）
     */
    public static void getPickupDetail(PickupDetailRequest request, final Callback callback) {
        PickupOrderApi.queryPickupOrderDetail(request, new NetCallback<PickupDetailResponse>() {
            @Override
            public void onSuccess(PickupDetailResponse response) {
                if (response.getResult() != null) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onFailure("未查询到揽件记录");
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 订单详情（推送打开订单时）：结果交给观察者，失败时 onError
     */
    public static void getOrderDetail(OrderDetailRequest request, final NetworkObserver<OrderDetailResponse> observer) {
        PickupOrderApi.queryOrderDetail(request, new NetCallback<Response<OrderDetailBean>>() {
            @Override
            public void onSuccess(Response<OrderDetailBean> response) {
                if (response.isStatus() && response.getResult() != null) {
                    observer.onNext(JsonUtil.fromJson(JsonUtil.toJson(response.getResult()), OrderDetailResponse.class));
                    observer.onComplete();
                } else {
                    observer.onError(new IllegalStateException(response.getMessage()));
                }
            }

            @Override
            public void onFailure(String message) {
                observer.onError(new IllegalStateException(message));
            }
        });
    }

    /**
     * 按订单号查询订单详情：成功交回详情，网关拒绝或请求失败时 onError
     */
    public static void queryDetail(OrderDetailRequest request, final HttpClient.ResultCallback<OrderDetail> callback) {
        PickupOrderApi.queryOrderDetail(request, new NetCallback<Response<OrderDetailBean>>() {
            @Override
            public void onSuccess(Response<OrderDetailBean> response) {
                if (response.isStatus() && response.getResult() != null) {
                    callback.onSuccess(JsonUtil.fromJson(JsonUtil.toJson(response.getResult()), OrderDetail.class));
                } else {
                    callback.onError(0, response.getMessage(), response.getStatusCode());
                }
            }

            @Override
            public void onFail(int code, String message) {
                callback.onError(code, message, null);
            }
        });
    }
}
