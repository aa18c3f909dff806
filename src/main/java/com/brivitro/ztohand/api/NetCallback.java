package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;

/**
 * 网关请求的回调：成功的返回交出 result，服务器拒绝（status 为 false）或请求失败时交出 code 与说明
 */
public abstract class NetCallback<T> implements com.brivitro.base.net.callback.NetCallback<Response<T>> {

    public abstract void success(T data);

    public abstract void failure(String code, String msg);

    @Override
    public void onSuccess(Response<T> response) {
        if (response.isStatus()) {
            success(response.getResult());
        } else {
            failure(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onFail(int code, String message) {
        failure(String.valueOf(code), message);
    }
}
