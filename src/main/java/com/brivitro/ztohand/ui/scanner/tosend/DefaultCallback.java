package com.brivitro.ztohand.ui.scanner.tosend;

import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 到派扫描的查询回调：成功（status 为 true）时把结果交给 onResultSuccToMain（在主线程），
 * 失败只记日志。结果按子类写明的 T 读出。
 */
public abstract class DefaultCallback<T> implements NetCallback<Response<T>> {

    private final Type resultType;

    protected DefaultCallback() {
        Type superType = getClass().getGenericSuperclass();
        resultType = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (response != null && response.isStatus()) {
            // the gateway hands the result over untyped: read it again as T
            T result = JsonUtil.fromJson(JsonUtil.toJson(response.getResult()), resultType);
            onResultSuccToMain(result);
        } else {
            Log.d("DefaultCallback", response == null ? "no response" : response.getMessage());
        }
    }

    @Override
    public void onFail(int code, String message) {
        Log.d("DefaultCallback", code + " " + message);
    }

    public abstract void onResultSuccToMain(T result);
}
