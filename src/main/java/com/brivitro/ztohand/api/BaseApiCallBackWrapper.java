package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 业务接口的回调：网关 result 中的 JSON 文本按子类声明的 T 解析后交给 onSuccess；
 * 网关失败、解析失败交给 onError。
 */
public abstract class BaseApiCallBackWrapper<T> implements NetCallback<Response<String>> {

    public abstract void onSuccess(T response, boolean isFromCache);

    public abstract void onError(ValidateException e);

    @Override
    public void onSuccess(Response<String> response) {
        if (!response.isStatus()) {
            onError(new ValidateException(NetCallback.ERROR_PARSE, response.getMessage()));
            return;
        }
        T data;
        try {
            data = JsonUtil.getGson().fromJson(response.getResult(), dataType());
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) {
            onError(new ValidateException(NetCallback.ERROR_PARSE, "数据解析失败"));
        } else {
            onSuccess(data, false);
        }
    }

    @Override
    public void onFail(int code, String message) {
        onError(new ValidateException(code, message));
    }

    private Type dataType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
