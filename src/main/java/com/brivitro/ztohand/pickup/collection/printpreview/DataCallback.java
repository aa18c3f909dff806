package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/**
 * 只要数据的回调：成功时交出 result，失败记日志
 */
public abstract class DataCallback<T> implements NetCallback<Response<T>> {

    public abstract void resultData(T data);

    @Override
    public void onSuccess(Response<T> response) {
        resultData(response.getResult());
    }

    @Override
    public void onFail(int code, String message) {
        Log.e("DataCallback", "request failed (" + code + "): " + message);
    }
}
