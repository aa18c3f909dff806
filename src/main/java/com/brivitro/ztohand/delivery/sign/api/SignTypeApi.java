package com.brivitro.ztohand.delivery.sign.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;
import com.brivitro.ztohand.delivery.sign.allsign.Callback;
import com.brivitro.ztohand.delivery.sign.allsign.ResponseCode;

import java.util.List;

/**
 * 网点配置的签收类型（签收人）：SIGN_TYPE_LIST
 */
public class SignTypeApi extends HandRequestApi {

    static final String SIGN_TYPE_LIST = "SIGN_TYPE_LIST";

    public void load(final Callback<List<ResponseDataSignTypeInfo>> callback) {
        ZTONet.client().request(URL, formRequest(SIGN_TYPE_LIST, "{}"), new NetCallback<Response<List<ResponseDataSignTypeInfo>>>() {
            @Override
            public void onSuccess(Response<List<ResponseDataSignTypeInfo>> response) {
                if (response != null && response.isStatus()) {
                    callback.onFinish(response.getResult(), response.getMessage());
                } else {
                    callback.onFail(new ResponseCode(-1, response == null ? "签收类型获取失败" : response.getMessage()));
                }
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(new ResponseCode(code, message));
            }
        });
    }
}
