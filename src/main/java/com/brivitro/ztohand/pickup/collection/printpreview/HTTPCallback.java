package com.brivitro.ztohand.pickup.collection.printpreview;

import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

/**
 * 接口回调：成功时拿到信封，失败时 onFail 带状态（默认记日志）
 */
public abstract class HTTPCallback<T> implements NetCallback<Response<T>> {

    @Override
    public void onFail(int code, String message) {
        onFail(new Status(code), message);
    }

    public void onFail(Status status, String message) {
        Log.e("HTTPCallback", "request failed (" + status.getCode() + "): " + message);
    }
}
