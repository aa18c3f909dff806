package com.brivitro.base.net;

import com.brivitro.base.net.callback.NetCallback;

/**
 * 网络回调：成功交给 onOK；返回的 CommonResponse 的 status 为 false 或请求失败时交给 onError
 */
public abstract class ObjectHttpCallback<T> implements NetCallback<T> {

    protected abstract void onOK(T response);

    protected abstract void onError(int state, String errorMsg, T response);

    @Override
    public void onSuccess(T data) {
        if (data instanceof CommonResponse && !((CommonResponse<?>) data).isStatus()) {
            CommonResponse<?> response = (CommonResponse<?>) data;
            int state;
            try {
                state = Integer.parseInt(response.getStatusCode());
            } catch (NumberFormatException e) {
                state = -1;
            }
            onError(state, response.getMessage(), data);
        } else {
            onOK(data);
        }
    }

    @Override
    public void onFail(int code, String message) {
        onError(code, message, null);
    }
}
