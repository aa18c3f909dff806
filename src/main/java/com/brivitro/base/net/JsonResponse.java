package com.brivitro.base.net;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回：status、message 和 data（网关的应答把 data 放在 result 里）
 */
public class JsonResponse<T> {
    private boolean status;
    private String message;
    @SerializedName(value = "data", alternate = "result")
    private T data;

    public boolean isStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
