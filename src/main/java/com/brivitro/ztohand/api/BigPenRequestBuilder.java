package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 钱包提现账号解绑：Response&lt;String&gt;，调用方的回调不带类型，按此类型解析后原样转交
 */
public class BigPenRequestBuilder extends HandRequestApi {

    public static final String ACTION_PURSE_ACCOUNT_UNBIND = "PURSE_ACCOUNT_UNBIND";

    private static final BigPenRequestBuilder instance = new BigPenRequestBuilder();

    public static BigPenRequestBuilder getInstance() {
        return instance;
    }

    /**
     * 解除绑定的提现账号（accountType "1" 为支付宝）
     */
    public void unbindAccount(String accountType, final NetCallback callback) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("accountType", accountType);
        ZTONet.client().request(URL, newFormRequest(ACTION_PURSE_ACCOUNT_UNBIND,
                toJsonObject(ACTION_PURSE_ACCOUNT_UNBIND, request)), new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String message) {
                callback.onFail(errorCode, message);
            }
        });
    }
}
