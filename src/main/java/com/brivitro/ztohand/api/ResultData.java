package com.brivitro.ztohand.api;

/**
 * 接口结果：success 为网关应答成功，data 为应答的 result
 */
public class ResultData<T> {
    private final boolean success;
    private final T data;

    public ResultData(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
