package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网关请求的回调（结果为 T）：成功 success(结果)，失败（业务失败或请求失败）failure(错误码, 说明)。
 * 结果是对象或列表时按调用方写的 T 转换，其余（如只回一段文字）交回 null。
 */
public abstract class NetCallback<T> implements com.brivitro.base.net.callback.NetCallback<Response<JsonElement>> {

    public abstract void success(T data);

    public abstract void failure(String code, String msg);

    @Override
    public void onSuccess(Response<JsonElement> response) {
        if (!response.isStatus()) {
            failure(response.getStatusCode(), response.getMessage());
            return;
        }
        JsonElement result = response.getResult();
        success(result == null || !(result.isJsonObject() || result.isJsonArray()) ? null : new Gson().<T>fromJson(result, dataType()));
    }

    @Override
    public void onFail(int code, String message) {
        failure(String.valueOf(code), message);
    }

    private Type dataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
