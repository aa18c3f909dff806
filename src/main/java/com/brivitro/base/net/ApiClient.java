package com.brivitro.base.net;

/**
 * 接口客户端的回调类型
 */
public final class ApiClient {
    private ApiClient() {
    }

    /**
     * 结果回调：成功时为解析好的数据，失败时为错误码和说明
     */
    public interface ResponseListener<T> {
        void onSuccess(T entity);

        void onFailure(int errorCode, String errorMessage);
    }
}
