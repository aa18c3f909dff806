package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.api.entity.response.AuthResponse;
import com.brivitro.ztohand.api.entity.response.PurseBalanceResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 钱包：余额与提现账号、提现，以及支付宝授权（取授权串、绑定支付宝账号）。
 * 调用方的回调不带类型，这里按接口的返回类型解析后原样转交。
 */
public class WalletApi extends HandRequestApi {

    public static final String ACTION_PURSE_WITHDRAW = "PURSE_WITHDRAW";
    public static final String ACTION_ALIPAY_AUTH_INFO = "ALIPAY_AUTH_INFO";
    public static final String ACTION_ALIPAY_ACCOUNT_BIND = "ALIPAY_ACCOUNT_BIND";
    public static final String ACTION_PURSE_RECORD = "PURSE_RECORD";

    private static final WalletApi instance = new WalletApi();

    public static WalletApi getInstance() {
        return instance;
    }

    /**
     * 余额与已绑定的提现账号：Response&lt;PurseBalanceResponse&gt;
     */
    public void queryPurseBalance(String empCode, NetCallback callback) {
        HandApiClient.getInstance().getWalletBalance(empCode, new Forward<Response<PurseBalanceResponse>>(callback) {
        });
    }

    /**
     * 提现到绑定账号：Response
     */
    public void withdraw(String requestId, String businessType, String remark, String amount, String empCode,
                         String bankType, String bankName, String accountType, String bankUserAccount,
                         NetCallback callback) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("requestId", requestId);
        request.put("businessType", businessType);
        request.put("remark", remark);
        request.put("amount", amount);
        request.put("empCode", empCode);
        request.put("bankType", bankType);
        request.put("bankName", bankName);
        request.put("accountType", accountType);
        request.put("bankUserAccount", bankUserAccount);
        post(ACTION_PURSE_WITHDRAW, request, new Forward<Response<Object>>(callback) {
        });
    }

    /**
     * 调起支付宝授权用的授权串：Response&lt;String&gt;
     */
    public void getAlipayAuthInfo(String appId, NetCallback callback) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("appId", appId);
        post(ACTION_ALIPAY_AUTH_INFO, request, new Forward<Response<String>>(callback) {
        });
    }

    /**
     * 以支付宝授权码绑定提现账号：AuthResponse
     */
    public void bindAlipayAccount(String authCode, String userId, NetCallback callback) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("authCode", authCode);
        request.put("userId", userId);
        post(ACTION_ALIPAY_ACCOUNT_BIND, request, new Forward<AuthResponse>(callback) {
        });
    }

    /**
     * 钱包账单：入账（in）或出账（out）记录，Response&lt;List&lt;EnchashRecordData&gt;&gt;
     */
    public void queryPurseRecords(String empCode, String direction, NetCallback callback) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("empCode", empCode);
        request.put("direction", direction);
        post(ACTION_PURSE_RECORD, request, new Forward<Response<java.util.List<EnchashRecordData>>>(callback) {
        });
    }

    private static void post(String action, Object request, NetCallback<?> callback) {
        ZTONet.client().request(URL, newFormRequest(action, toJsonObject(action, request)), callback);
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
