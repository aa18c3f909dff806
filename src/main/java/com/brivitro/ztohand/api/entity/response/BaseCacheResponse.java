package com.brivitro.ztohand.api.entity.response;

/**
 * 业务接口的返回体（在网关 result 中以 JSON 文本返回）：状态、消息与数据
 */
public class BaseCacheResponse<T> extends BusInfoResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
